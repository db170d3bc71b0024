// Stand-in for Minecraft's ResourceKey (1.20): the id of an entry (or of a registry) in the registry it belongs to.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
