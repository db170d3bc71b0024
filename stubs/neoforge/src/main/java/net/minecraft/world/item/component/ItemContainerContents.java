// Stand-in for Minecraft's ItemContainerContents (1.21, official names): the stacks a container item holds.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
	public Iterable<ItemStack> nonEmptyItems() {
		return items.stream().filter(s -> !s.isEmpty()).toList();
	}
}
