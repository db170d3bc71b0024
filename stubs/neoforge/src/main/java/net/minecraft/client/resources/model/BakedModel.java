// Stand-in for Minecraft's BakedModel (1.21, official names): a block's model, by name.
package net.minecraft.client.resources.model;

public record BakedModel(String name) {
}
