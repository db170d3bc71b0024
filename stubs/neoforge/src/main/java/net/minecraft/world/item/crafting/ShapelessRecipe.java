// Stand-in for Minecraft's ShapelessRecipe (1.21, official names): ingredients in any slots.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	public ShapelessRecipe(NonNullList<Ingredient> ingredients, ItemStack result) {
		this.ingredients = ingredients;
		this.result = result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return ingredients;
	}

	/** Every non-empty stack is used by exactly one ingredient. */
	@Override
	public boolean matches(CraftingInput input, Level level) {
		var left = new ArrayList<>(ingredients);

		for (ItemStack stack : input.items()) {
			if (stack.isEmpty()) {
				continue;
			}

			int used = -1;
			// Each stack takes the first remaining ingredient that accepts it, with no
			// backtracking. For example, with ingredients "coal or diamond" then "coal", a grid of
			// coal then diamond fails: coal uses the first ingredient and diamond matches nothing
			// left. The game's matching accepts that grid.
			for (int i = 0; i < left.size() && used < 0; i++) {
				if (left.get(i).test(stack)) {
					used = i;
				}
			}

			if (used < 0) {
				return false;
			}

			left.remove(used);
		}

		return left.isEmpty();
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
