// Stand-in for Minecraft's Container (1.21, official names): numbered stack slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	default void setChanged() {
	}
}
