// Stand-in for Minecraft's Registry (1.20): the type that registry keys name; entries are kept in Forge's IForgeRegistry stand-in.
package net.minecraft.core;

public interface Registry<T> {
}
