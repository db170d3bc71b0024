// Stand-in for Minecraft's RegistryAccess (1.21, official names): the registries a server uses.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		@SuppressWarnings("unchecked")
		var k = (ResourceKey<? extends Registry<T>>) key;
		return BuiltInRegistries.registry(k);
	}
}
