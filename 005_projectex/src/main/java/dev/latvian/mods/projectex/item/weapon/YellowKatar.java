package dev.latvian.mods.projectex.item.weapon;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.world.item.Item;

public class YellowKatar extends PEKatar {
	public YellowKatar(Item.Properties props) {
		super(4, props);
	}
}
