// Stand-in for KubeJS's NumberComponent: a whole number as recipe JSON.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonPrimitive;

public class NumberComponent {
	public static final RecipeComponent INT = value -> new JsonPrimitive(((Number) value).intValue());
}
