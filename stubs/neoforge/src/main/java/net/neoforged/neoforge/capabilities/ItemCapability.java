// Stand-in for NeoForge's ItemCapability (1.21): an interface a stack may offer; here the item
// itself when it implements it.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public record ItemCapability<T, C>(ResourceLocation name, Class<T> typeClass) {
	public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
		return new ItemCapability<>(name, typeClass);
	}

	@Nullable
	public T getCapability(ItemStack stack) {
		return typeClass.isInstance(stack.getItem()) ? typeClass.cast(stack.getItem()) : null;
	}
}
