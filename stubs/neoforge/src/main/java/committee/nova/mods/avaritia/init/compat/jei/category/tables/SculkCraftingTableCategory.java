// Stand-in for Avaritia's JEI SculkCraftingTableCategory: its recipe category type.
package committee.nova.mods.avaritia.init.compat.jei.category.tables;

import committee.nova.mods.avaritia.api.common.crafting.ITierCraftingRecipe;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

public class SculkCraftingTableCategory {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final RecipeType<RecipeHolder<ITierCraftingRecipe>> RECIPE_TYPE = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("avaritia", "sculk_crafting"), (Class) RecipeHolder.class);
}
