// Stand-in for Minecraft's Attribute (1.21, official names): a numeric entity property with its default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
