// Stand-in for Minecraft's Recipe (1.21, official names): matches an input and makes a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
	RecipeType<?> getType();

	boolean matches(T input, Level level);

	ItemStack assemble(T input, RegistryAccess registries);

	ItemStack getResultItem(RegistryAccess registries);

	default NonNullList<Ingredient> getIngredients() {
		return NonNullList.create();
	}

	/** What stays in the grid: nothing. */
	default NonNullList<ItemStack> getRemainingItems(T input) {
		return NonNullList.withSize(input.size(), ItemStack.EMPTY);
	}
}
