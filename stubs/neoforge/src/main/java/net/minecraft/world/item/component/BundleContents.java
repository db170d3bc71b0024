// Stand-in for Minecraft's BundleContents (1.21, official names): the stacks in a bundle.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record BundleContents(List<ItemStack> items) {
}
