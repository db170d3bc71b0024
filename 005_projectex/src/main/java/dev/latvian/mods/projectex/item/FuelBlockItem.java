/*
 * Block item that burns for nine times the per-item burn time of its fuel tier, fixed once in the
 * constructor.
 */
package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class FuelBlockItem extends BlockItem {
	private final int burnTime;

	public FuelBlockItem(Block block, int fuelTier, Item.Properties props) {
		super(block, props);
		// Multiplying as a long avoids wrapping: tier 10 gives 238,609,295 × 9 = 2,147,483,655,
		// which clamps to Integer.MAX_VALUE.
		long ticks = FuelItem.burnTicksForTier(fuelTier) * 9L;
		this.burnTime = ticks > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ticks;
	}

	@Override
	public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
		return burnTime;
	}
}
