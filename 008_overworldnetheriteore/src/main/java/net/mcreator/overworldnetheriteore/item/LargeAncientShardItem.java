/*
 * A plain item with no behaviour beyond the properties set in its constructor.
 */
package net.mcreator.overworldnetheriteore.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LargeAncientShardItem extends Item {
	public LargeAncientShardItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
