// Stand-in for JEI's RecipeTypes: the vanilla recipe categories the callers name.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecipeTypes {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING = new RecipeType<>(ResourceLocation.withDefaultNamespace("crafting"), (Class) RecipeHolder.class);

	private RecipeTypes() {
	}
}
