// Stand-in for Minecraft's CraftingInput (1.21, official names): a crafting grid's stacks, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
	public static CraftingInput of(int width, int height, List<ItemStack> items) {
		return new CraftingInput(width, height, items);
	}

	@Override
	public ItemStack getItem(int index) {
		return items.get(index);
	}

	public ItemStack getItem(int x, int y) {
		return items.get(x + y * width);
	}

	@Override
	public int size() {
		return items.size();
	}
}
