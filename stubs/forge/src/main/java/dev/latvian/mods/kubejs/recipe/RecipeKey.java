// Stand-in for KubeJS's RecipeKey: a named JSON property of a recipe schema and the component that writes its value.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

public record RecipeKey(RecipeComponent component, String name) {
}
