/*
 * JEI hands a vanilla crafting recipe to transferRecipe. When the player confirms, the recipe's
 * ingredients are laid out into nine cells and sent to the server as an
 * ArcaneTabletTransferPayload. The handler never reports an error.
 */
package dev.latvian.mods.projectex.compat.jei;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;
import dev.latvian.mods.projectex.menu.ProjectEXMenus;
import dev.latvian.mods.projectex.net.ArcaneTabletTransferPayload;

import java.util.Optional;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.neoforged.neoforge.network.PacketDistributor;

/// Vanilla crafting transfer into the Arcane Tablet's 3x3 grid: sends each cell's alternatives.
public class ArcaneTabletTransferHandler implements IRecipeTransferHandler<ArcaneTabletMenu, RecipeHolder<CraftingRecipe>> {
	@Override
	public Class<? extends ArcaneTabletMenu> getContainerClass() {
		return ArcaneTabletMenu.class;
	}

	@Override
	public Optional<MenuType<ArcaneTabletMenu>> getMenuType() {
		return Optional.of(ProjectEXMenus.ARCANE_TABLET.get());
	}

	@Override
	public RecipeType<RecipeHolder<CraftingRecipe>> getRecipeType() {
		return RecipeTypes.CRAFTING;
	}

	@Override
	public IRecipeTransferError transferRecipe(ArcaneTabletMenu menu, RecipeHolder<CraftingRecipe> recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer) {
		// JEI also calls this with doTransfer false to check the transfer; nothing is sent then.
		// Returning null tells JEI there is no error.
		if (doTransfer) {
			PacketDistributor.sendToServer(new ArcaneTabletTransferPayload(layoutRecipe(recipe.value())));
		}
		return null;
	}

	/// Shaped ingredients keep their rows and columns in the 3x3 grid; shapeless ones fill it in order.
	private static ItemStack[][] layoutRecipe(CraftingRecipe recipe) {
		var cells = new ItemStack[9][];
		var ings = recipe.getIngredients();
		int w = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : 3;
		for (int i = 0; i < ings.size(); i++) {
			// Converts an ingredient index to a grid cell using the recipe width. For a 2-wide
			// shaped recipe, index 3 gives row 1, column 1, so cell 4. Shapeless recipes use width
			// 3, so the index equals the cell.
			int cell = (i / w) * 3 + i % w;
			// Indices past the ninth cell are dropped instead of overflowing the array.
			if (cell < 9) {
				cells[cell] = ings.get(i).getItems();
			}
		}
		// Unused cells get empty arrays, so the payload never carries a null cell.
		for (int i = 0; i < 9; i++) {
			if (cells[i] == null) {
				cells[i] = new ItemStack[0];
			}
		}
		return cells;
	}
}
