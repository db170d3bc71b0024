package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.Item;

/**
 * The Arcane Tablet item; {@link EclipseTabletItem} is its eclipse form.
 */
public class VoidicTabletItem extends Item {
	public VoidicTabletItem(Item.Properties props) {
		super(props);
	}
}
