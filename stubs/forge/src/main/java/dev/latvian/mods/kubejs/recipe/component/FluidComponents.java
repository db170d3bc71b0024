// Stand-in for KubeJS's FluidComponents: a fluid ingredient (fluid id, "#tag" or FluidStackJS; a bare id or tag
// is one bucket, 1000 mB) as recipe JSON.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonObject;
import dev.latvian.mods.kubejs.fluid.FluidStackJS;

public class FluidComponents {
	public static final RecipeComponent INPUT = value -> {
		JsonObject json = new JsonObject();
		String fluid = value instanceof FluidStackJS stack ? stack.getId() : value.toString();

		if (fluid.startsWith("#")) {
			json.addProperty("fluidTag", fluid.substring(1));
		} else {
			json.addProperty("fluid", fluid);
		}

		json.addProperty("amount", value instanceof FluidStackJS stack ? stack.getAmount() : 1000L);
		return json;
	};
}
