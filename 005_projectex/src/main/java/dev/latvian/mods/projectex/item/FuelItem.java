/*
 * Fuel item whose burn time grows with its tier by a fixed curve, computed once at construction.
 */
package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class FuelItem extends Item {
	// Burn time starts at AETERNALIS_TICKS and is scaled by r^√(tier / TOP_TIER).
	private static final double AETERNALIS_TICKS = 102400.0;
	private static final double TOP_TIER = 10.0;

	private final int burnTime;

	public static int burnTicksForTier(int tier) {
		double r = 2330.1688878038194;
		// Tier 0 gives r^0 = 1, so 102,400 ticks; tier 10 gives r^1, so ceil(102,400 × r) =
		// 238,609,295 ticks, below Integer.MAX_VALUE.
		double ticks = Math.ceil(AETERNALIS_TICKS * Math.pow(r, Math.sqrt(tier / TOP_TIER)));
		return ticks >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ticks;
	}

	public FuelItem(int tier, Properties props) {
		super(props);
		this.burnTime = burnTicksForTier(tier);
	}

	@Override
	public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
		return burnTime;
	}
}
