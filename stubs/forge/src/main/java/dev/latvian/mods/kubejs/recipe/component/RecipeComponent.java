// Stand-in for KubeJS's RecipeComponent: writes a value a script gives as the JSON of one recipe key.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonElement;
import dev.latvian.mods.kubejs.recipe.RecipeKey;

public interface RecipeComponent {
	JsonElement write(Object value);

	default RecipeKey key(String name) {
		return new RecipeKey(this, name);
	}
}
