// Stand-in for Minecraft's RegistryAccess (1.21, official names): the registries a server uses
// (here only handed along; the registries are BuiltInRegistries).
package net.minecraft.core;

public class RegistryAccess {
}
