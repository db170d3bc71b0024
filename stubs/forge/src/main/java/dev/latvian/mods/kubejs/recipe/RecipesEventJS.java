// Stand-in for KubeJS's recipes event: the recipe JSON a script adds, as custom JSON or through a registered schema.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonObject;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecipesEventJS {
	public final List<JsonObject> recipes = new ArrayList<>();
	private final Map<ResourceLocation, RecipeSchema> schemas;

	public RecipesEventJS(Map<ResourceLocation, RecipeSchema> schemas) {
		this.schemas = schemas;
	}

	/**
	 * Adds the recipe as the JSON stands now.
	 */
	public void custom(JsonObject json) {
		recipes.add(json.deepCopy());
	}

	/**
	 * As a script's {@code event.recipes.<namespace>.<path>(values...)}: one value for each key of the schema, in order.
	 */
	public RecipeJS recipe(String type, Object... values) {
		ResourceLocation id = ResourceLocation.parse(type);
		RecipeSchema schema = schemas.get(id);

		if (schema == null) {
			throw new IllegalArgumentException("No recipe schema for " + id);
		} else if (values.length != schema.keys.length) {
			throw new IllegalArgumentException(id + " takes " + schema.keys.length + " values, got " + values.length);
		}

		RecipeJS recipe = schema.factory.get();
		recipe.json.addProperty("type", id.toString());

		for (int i = 0; i < values.length; i++) {
			recipe.json.add(schema.keys[i].name(), schema.keys[i].component().write(values[i]));
		}

		custom(recipe.json);
		return recipe;
	}
}
