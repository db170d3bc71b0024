/*
 * Plain item built with default properties and no extra behaviour.
 */
package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.Item;

public class BasicItem extends Item {
	public BasicItem() {
		super(new Properties());
	}
}
