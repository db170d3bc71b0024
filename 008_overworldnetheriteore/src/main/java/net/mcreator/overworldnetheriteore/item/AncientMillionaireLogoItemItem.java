/*
 * Item type with no behaviour of its own, built with m_41487_(64) and common rarity.
 */
package net.mcreator.overworldnetheriteore.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AncientMillionaireLogoItemItem extends Item {
	public AncientMillionaireLogoItemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
