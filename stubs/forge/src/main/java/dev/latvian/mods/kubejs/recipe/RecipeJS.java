// Stand-in for KubeJS's RecipeJS: one recipe made through a schema, held as its JSON.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonObject;

public class RecipeJS {
	public final JsonObject json = new JsonObject();
}
