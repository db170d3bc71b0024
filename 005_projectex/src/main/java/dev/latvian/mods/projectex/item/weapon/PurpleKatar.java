package dev.latvian.mods.projectex.item.weapon;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.world.item.Item;

public class PurpleKatar extends PEKatar {
	public PurpleKatar(Item.Properties props) {
		super(4, props);
	}
}
