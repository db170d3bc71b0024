/*
 * Hooks the Avaritia tables into JEI's recipe transfer. Each of the four handlers gets its tier
 * constant, the side length of that tier's square grid (3, 5, 7 or 9) and the table's recipe type,
 * and is registered under that same type.
 */
package dev.latvian.mods.projectex.compat.jei;

import committee.nova.mods.avaritia.init.compat.jei.category.tables.EndCraftingTableCategory;
import committee.nova.mods.avaritia.init.compat.jei.category.tables.ExtremeCraftingTableCategory;
import committee.nova.mods.avaritia.init.compat.jei.category.tables.NetherCraftingTableCategory;
import committee.nova.mods.avaritia.init.compat.jei.category.tables.SculkCraftingTableCategory;

import dev.latvian.mods.projectex.compat.AvaritiaCompat;

import mezz.jei.api.registration.IRecipeTransferRegistration;

/// Wires [AvaritiaTableTransferHandler] per Avaritia tier via one
/// `addRecipeTransferHandler` call per tier, so JEI routes per tier. Only
/// reached when `AvaritiaCompat.AVAILABLE` is true.
final class AvaritiaTableJEI {
	private AvaritiaTableJEI() {
	}

	/**
	 * The grid size passed here becomes the side `n` of the transfer layout. For the extreme tier,
	 * 9 gives 81 cells in each payload.
	 */
	static void register(IRecipeTransferRegistration registration) {
		registration.addRecipeTransferHandler(
			new AvaritiaTableTransferHandler(AvaritiaCompat.SCULK_TIER, 3, SculkCraftingTableCategory.RECIPE_TYPE),
			SculkCraftingTableCategory.RECIPE_TYPE);
		registration.addRecipeTransferHandler(
			new AvaritiaTableTransferHandler(AvaritiaCompat.NETHER_TIER, 5, NetherCraftingTableCategory.RECIPE_TYPE),
			NetherCraftingTableCategory.RECIPE_TYPE);
		registration.addRecipeTransferHandler(
			new AvaritiaTableTransferHandler(AvaritiaCompat.END_TIER, 7, EndCraftingTableCategory.RECIPE_TYPE),
			EndCraftingTableCategory.RECIPE_TYPE);
		registration.addRecipeTransferHandler(
			new AvaritiaTableTransferHandler(AvaritiaCompat.EXTREME_TIER, 9, ExtremeCraftingTableCategory.RECIPE_TYPE),
			ExtremeCraftingTableCategory.RECIPE_TYPE);
	}
}
