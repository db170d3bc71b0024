package dev.latvian.mods.projectex.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Ability scale: a 0.0-1.0 multiplier stored on Chest/Head items. Scales
 * the Nova radius (from the Chestplate) and Lightning damage (from the
 * Helmet) when the ability fires.
 */
public final class AbilityScale {
	public static final String SCALE_TAG = "projectex:ability_scale";

	private AbilityScale() {
	}

	/**
	 * Missing stack data or a missing tag means full strength (1). Stored values are clamped again
	 * on read, so a stored 1.5 still yields 1.
	 */
	public static float get(ItemStack stack) {
		var tag = StackNbt.get(stack);
		if (tag == null || !tag.contains(SCALE_TAG)) {
			return 1F;
		}

		return Mth.clamp(tag.getFloat(SCALE_TAG), 0F, 1F);
	}

	public static void set(ItemStack stack, float value) {
		// Clamped on write as well, e.g. set(stack, -0.2) stores 0.
		StackNbt.update(stack, tag -> tag.putFloat(SCALE_TAG, Mth.clamp(value, 0F, 1F)));
	}

	/** Nova radius: {@code base} scaled by the Chestplate's ability scale, never below 1. */
	public static float nova(Player player, float base) {
		return Math.max(1F, base * get(player.getItemBySlot(EquipmentSlot.CHEST)));
	}

	/** Lightning damage: {@code base} scaled by the Helmet's ability scale, never below 0.5. */
	public static float lightning(Player player, float base) {
		return Math.max(0.5F, base * get(player.getItemBySlot(EquipmentSlot.HEAD)));
	}
}
