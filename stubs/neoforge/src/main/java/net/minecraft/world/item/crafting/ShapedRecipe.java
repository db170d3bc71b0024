// Stand-in for Minecraft's ShapedRecipe (1.21, official names): a width x height pattern, placed
// anywhere in the grid (no mirroring).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Matches a pattern by trying every offset in the whole grid, e.g. four offsets for a 2x2 pattern
 * in a 3x3 grid, while the game trims empty rows and columns first and needs the trimmed size to
 * equal the pattern's.
 */
public class ShapedRecipe implements CraftingRecipe {
	private final int width;
	private final int height;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.result = result;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return ingredients;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		for (int ox = 0; ox <= input.width() - width; ox++) {
			for (int oy = 0; oy <= input.height() - height; oy++) {
				if (matchesAt(input, ox, oy)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchesAt(CraftingInput input, int ox, int oy) {
		for (int x = 0; x < input.width(); x++) {
			for (int y = 0; y < input.height(); y++) {
				int px = x - ox, py = y - oy;
				var ing = px >= 0 && py >= 0 && px < width && py < height ? ingredients.get(px + py * width) : Ingredient.EMPTY;
				if (!ing.test(input.getItem(x, y))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack assemble(CraftingInput input, RegistryAccess registries) {
		return result.copy();
	}

	@Override
	public ItemStack getResultItem(RegistryAccess registries) {
		return result;
	}
}
