// Stand-in for KubeJS's RegisterRecipeSchemasEvent: plug-ins add their schemas to KubeJS's table by recipe type.
package dev.latvian.mods.kubejs.recipe.schema;

import net.minecraft.resources.ResourceLocation;

import java.util.Map;

public class RegisterRecipeSchemasEvent {
	private final Map<ResourceLocation, RecipeSchema> schemas;

	public RegisterRecipeSchemasEvent(Map<ResourceLocation, RecipeSchema> schemas) {
		this.schemas = schemas;
	}

	public void register(ResourceLocation id, RecipeSchema schema) {
		schemas.put(id, schema);
	}
}
