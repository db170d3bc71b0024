// Stand-in for Avaritia's ModRecipeTypes: the table recipe type.
package committee.nova.mods.avaritia.init.registry;

import committee.nova.mods.avaritia.api.common.crafting.ITierCraftingRecipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeType;

public final class ModRecipeTypes {
	private static final RecipeType<ITierCraftingRecipe> CRAFTING_TABLE = RecipeType.simple("avaritia:crafting_table_recipe");
	public static final Supplier<RecipeType<ITierCraftingRecipe>> CRAFTING_TABLE_RECIPE = () -> CRAFTING_TABLE;

	private ModRecipeTypes() {
	}
}
