// Stand-in for Minecraft's SmeltingRecipe (1.21, official names): one ingredient, a result and a cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Carries no experience, group or category, unlike the game's smelting recipe, which holds all
 * three.
 */
public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
	private final Ingredient ingredient;
	private final ItemStack result;
	private final int cookingTime;

	public SmeltingRecipe(Ingredient ingredient, ItemStack result, int cookingTime) {
		this.ingredient = ingredient;
		this.result = result;
		this.cookingTime = cookingTime;
	}

	@Override
	public RecipeType<?> getType() {
		return RecipeType.SMELTING;
	}

	public int getCookingTime() {
		return cookingTime;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		var list = NonNullList.<Ingredient>create();
		list.add(ingredient);
		return list;
	}

	@Override
	public boolean matches(SingleRecipeInput input, Level level) {
		return ingredient.test(input.item());
	}

	@Override
	public ItemStack assemble(SingleRecipeInput input, RegistryAccess registries) {
		return result.copy();
	}

	@Override
	public ItemStack getResultItem(RegistryAccess registries) {
		return result;
	}
}
