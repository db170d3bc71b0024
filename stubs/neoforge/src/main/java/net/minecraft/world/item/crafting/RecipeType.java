// Stand-in for Minecraft's RecipeType (1.21, official names): a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> CRAFTING = simple("crafting");
	RecipeType<SmeltingRecipe> SMELTING = simple("smelting");

	static <T extends Recipe<?>> RecipeType<T> simple(String name) {
		return new RecipeType<>() {
			@Override
			public String toString() {
				return name;
			}
		};
	}
}
