/*
 * JEI transfer handler for Avaritia table recipes shown over an open Arcane Tablet menu. The
 * constructor fixes the tier, the grid size and the recipe type. `getContainerClass` and
 * `getMenuType` tie the handler to the Arcane Tablet. On a real transfer, `transferRecipe` calls
 * `layoutRecipe` to build an n×n grid of ingredient alternatives and sends it to the server with
 * the tier and grid size.
 */
package dev.latvian.mods.projectex.compat.jei;

import committee.nova.mods.avaritia.api.common.crafting.ITierCraftingRecipe;
import committee.nova.mods.avaritia.common.crafting.recipe.ShapedTableCraftingRecipe;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;
import dev.latvian.mods.projectex.menu.ProjectEXMenus;
import dev.latvian.mods.projectex.net.AvaritiaTransferPayload;

import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.network.PacketDistributor;

/// Recipe transfer for one Avaritia table tier into the Arcane Tablet.
///
/// [AvaritiaTableJEI] registers one of these per Avaritia tier, each routed to
/// its matching [RecipeType] so JEI keeps them distinct.
public class AvaritiaTableTransferHandler implements IRecipeTransferHandler<ArcaneTabletMenu, RecipeHolder<ITierCraftingRecipe>> {
	/**
	 * The tier is copied unchanged into every payload this handler sends.
	 */
	private final int tier;
	/**
	 * The grid size is the grid's side length, used both for the layout and in the payload.
	 */
	private final int gridSize;
	private final RecipeType<RecipeHolder<ITierCraftingRecipe>> recipeType;

	public AvaritiaTableTransferHandler(int tier, int gridSize, RecipeType<RecipeHolder<ITierCraftingRecipe>> recipeType) {
		this.tier = tier;
		this.gridSize = gridSize;
		this.recipeType = recipeType;
	}

	@Override
	public Class<? extends ArcaneTabletMenu> getContainerClass() {
		return ArcaneTabletMenu.class;
	}

	@Override
	public Optional<MenuType<ArcaneTabletMenu>> getMenuType() {
		return Optional.of(ProjectEXMenus.ARCANE_TABLET.get());
	}

	@Override
	public RecipeType<RecipeHolder<ITierCraftingRecipe>> getRecipeType() {
		return recipeType;
	}

	@Override
	public IRecipeTransferError transferRecipe(
		ArcaneTabletMenu menu,
		RecipeHolder<ITierCraftingRecipe> recipe,
		IRecipeSlotsView recipeSlots,
		Player player,
		boolean maxTransfer,
		boolean doTransfer
	) {
		// Returning null tells JEI there is no error. When `eclipse` is false the handler sends
		// nothing.
		if (!menu.eclipse) {
			return null;
		}

		// JEI also calls this with `doTransfer` false just to check availability. Only a real
		// transfer sends the packet.
		if (!doTransfer) {
			return null;
		}

		PacketDistributor.sendToServer(new AvaritiaTransferPayload(tier, gridSize, layoutRecipe(recipe.value(), gridSize)));
		return null;
	}

	/// Per-slot stack arrays laid out in a row-major `n×n` grid; cells the
	/// recipe does not cover get an empty array.
	private static ItemStack[][] layoutRecipe(ITierCraftingRecipe recipe, int n) {
		int cellCount = n * n;
		var cells = new ItemStack[cellCount][];
		var ings = recipe.getIngredients();

		// Shaped recipes store ingredients row-major at their own width, so each cell is
		// re-indexed to width n. For example, with w=2 and n=3, ingredient 3 (row 1, col 1) goes
		// to cell 1*3+1=4.
		if (recipe instanceof ShapedTableCraftingRecipe shaped) {
			int w = shaped.getWidth();
			int h = shaped.getHeight();
			// Rows and columns beyond n are dropped, so a recipe wider than the grid is clipped
			// rather than overflowing.
			for (int r = 0; r < h && r < n; r++) {
				for (int c = 0; c < w && c < n; c++) {
					int recipeIdx = r * w + c;
					int matrixIdx = r * n + c;
					if (recipeIdx < ings.size()) {
						cells[matrixIdx] = ings.get(recipeIdx).getItems();
					}
				}
			}
		} else {
			// Non-shaped recipes fill cells in order from the top-left, stopping at the grid's
			// cell count.
			for (int i = 0; i < ings.size() && i < cellCount; i++) {
				cells[i] = ings.get(i).getItems();
			}
		}

		// Cells with no ingredient get a zero-length array, so the payload never carries a null
		// cell.
		for (int i = 0; i < cellCount; i++) {
			if (cells[i] == null) {
				cells[i] = new ItemStack[0];
			}
		}
		return cells;
	}
}
