/*
 * Gives the lightning cooldown in ticks for a helmet: fading is shortest at 4 and pink longest of
 * the tiers at 37, a plain GemHelmet gets 40, and any other item gets 0.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.armor.BlueGemHelmet;
import dev.latvian.mods.projectex.item.armor.CyanGemHelmet;
import dev.latvian.mods.projectex.item.armor.FadingHelmet;
import dev.latvian.mods.projectex.item.armor.GreenGemHelmet;
import dev.latvian.mods.projectex.item.armor.LimeGemHelmet;
import dev.latvian.mods.projectex.item.armor.OrangeGemHelmet;
import dev.latvian.mods.projectex.item.armor.PinkGemHelmet;
import dev.latvian.mods.projectex.item.armor.PurpleGemHelmet;
import dev.latvian.mods.projectex.item.armor.WhiteGemHelmet;
import dev.latvian.mods.projectex.item.armor.YellowGemHelmet;

import moze_intel.projecte.gameObjs.items.armor.GemHelmet;

import net.minecraft.world.item.Item;

public final class LightningCooldown {
	private LightningCooldown() {
	}

	/**
	 * Types are checked from fading down with GemHelmet last, so the first match decides; a lime
	 * helmet, for example, returns 20.
	 */
	public static long ticksFor(Item helm) {
		if (helm instanceof FadingHelmet) {
			return 4L;
		} else if (helm instanceof WhiteGemHelmet) {
			return 10L;
		} else if (helm instanceof OrangeGemHelmet) {
			return 13L;
		} else if (helm instanceof YellowGemHelmet) {
			return 17L;
		} else if (helm instanceof LimeGemHelmet) {
			return 20L;
		} else if (helm instanceof GreenGemHelmet) {
			return 23L;
		} else if (helm instanceof CyanGemHelmet) {
			return 27L;
		} else if (helm instanceof BlueGemHelmet) {
			return 30L;
		} else if (helm instanceof PurpleGemHelmet) {
			return 33L;
		} else if (helm instanceof PinkGemHelmet) {
			return 37L;
		} else if (helm instanceof GemHelmet) {
			return 40L;
		}

		// 0 is the answer for an item that is no gem helmet of any kind.
		return 0L;
	}
}
