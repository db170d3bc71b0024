// Stand-in for Minecraft's TextureManager (1.21, official names): loads a texture the first time
// it is asked for; keeps the ids loaded.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	public record Texture(ResourceLocation id) {
	}

	public final Map<ResourceLocation, Texture> loaded = new LinkedHashMap<>();

	public Texture getTexture(ResourceLocation id) {
		return loaded.computeIfAbsent(id, Texture::new);
	}
}
