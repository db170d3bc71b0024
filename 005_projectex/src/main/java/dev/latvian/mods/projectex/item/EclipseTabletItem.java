/*
 * Voidic tablet whose given properties are forced to epic rarity and fire resistance before
 * reaching the parent.
 */
package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EclipseTabletItem extends VoidicTabletItem {
	public EclipseTabletItem(Item.Properties props) {
		super(props.rarity(Rarity.EPIC).fireResistant());
	}
}
