// Stand-in for KubeJS's KubeJSPlugin: the hooks KubeJS calls on each plug-in that kubejs.plugins.txt names.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;
import dev.latvian.mods.kubejs.script.BindingsEvent;

public class KubeJSPlugin {
	public void init() {
	}

	public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
	}

	public void registerBindings(BindingsEvent event) {
	}
}
