// Stand-in for Minecraft's Ingredient (1.21, official names): the items that may fill one slot.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);

	private final ItemStack[] items;

	private Ingredient(ItemStack[] items) {
		this.items = items;
	}

	public static Ingredient of(ItemStack... items) {
		// Empty stacks in the array are kept, unlike the game, which drops them before deciding
		// whether the ingredient is empty.
		return items.length == 0 ? EMPTY : new Ingredient(items);
	}

	public static Ingredient of(Item... items) {
		return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
	}

	public ItemStack[] getItems() {
		return items;
	}

	public boolean isEmpty() {
		return items.length == 0;
	}

	@Override
	public boolean test(ItemStack stack) {
		if (isEmpty()) {
			return stack.isEmpty();
		}

		for (ItemStack s : items) {
			if (s.getItem() == stack.getItem()) {
				return true;
			}
		}

		return false;
	}
}
