// Stand-in for KubeJS's RecipeSchema: the keys of a recipe type, in the order a script gives their values,
// and the factory of its recipe objects.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.RecipeJS;
import dev.latvian.mods.kubejs.recipe.RecipeKey;

import java.util.function.Supplier;

public class RecipeSchema {
	public final Supplier<? extends RecipeJS> factory;
	public final RecipeKey[] keys;

	public RecipeSchema(Class<? extends RecipeJS> recipeType, Supplier<? extends RecipeJS> factory, RecipeKey... keys) {
		this.factory = factory;
		this.keys = keys;
	}
}
