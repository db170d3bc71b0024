// Stand-in for Minecraft's TextureAtlasSprite (1.21, official names): a named image on an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
