/*
 * Gives the self-destruct cooldown in ticks for a chestplate, with the same numbers as the helmet
 * lightning table: fading is shortest at 4, pink longest of the tiers at 37, a plain GemChest gets
 * 40 and any other item gets 0.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.armor.BlueGemChestplate;
import dev.latvian.mods.projectex.item.armor.CyanGemChestplate;
import dev.latvian.mods.projectex.item.armor.FadingChestplate;
import dev.latvian.mods.projectex.item.armor.GreenGemChestplate;
import dev.latvian.mods.projectex.item.armor.LimeGemChestplate;
import dev.latvian.mods.projectex.item.armor.OrangeGemChestplate;
import dev.latvian.mods.projectex.item.armor.PinkGemChestplate;
import dev.latvian.mods.projectex.item.armor.PurpleGemChestplate;
import dev.latvian.mods.projectex.item.armor.WhiteGemChestplate;
import dev.latvian.mods.projectex.item.armor.YellowGemChestplate;

import moze_intel.projecte.gameObjs.items.armor.GemChest;

import net.minecraft.world.item.Item;

public final class SelfDestructCooldown {
	private SelfDestructCooldown() {
	}

	/**
	 * The first matching type wins, checked from fading down with GemChest last; an orange
	 * chestplate, for example, returns 13.
	 */
	public static long ticksFor(Item chest) {
		if (chest instanceof FadingChestplate) {
			return 4L;
		} else if (chest instanceof WhiteGemChestplate) {
			return 10L;
		} else if (chest instanceof OrangeGemChestplate) {
			return 13L;
		} else if (chest instanceof YellowGemChestplate) {
			return 17L;
		} else if (chest instanceof LimeGemChestplate) {
			return 20L;
		} else if (chest instanceof GreenGemChestplate) {
			return 23L;
		} else if (chest instanceof CyanGemChestplate) {
			return 27L;
		} else if (chest instanceof BlueGemChestplate) {
			return 30L;
		} else if (chest instanceof PurpleGemChestplate) {
			return 33L;
		} else if (chest instanceof PinkGemChestplate) {
			return 37L;
		} else if (chest instanceof GemChest) {
			return 40L;
		}

		// 0 is the answer for an item that is no gem chestplate at all.
		return 0L;
	}
}
