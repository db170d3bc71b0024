// Stand-in for Avaritia's ShapedTableCraftingRecipe: a shaped table recipe of a tier, matched
// against the grid's bounding box.
package committee.nova.mods.avaritia.common.crafting.recipe;

import committee.nova.mods.avaritia.api.common.crafting.ITierCraftingRecipe;
import committee.nova.mods.avaritia.api.common.crafting.TierInput;
import committee.nova.mods.avaritia.init.registry.ModRecipeTypes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ShapedTableCraftingRecipe implements ITierCraftingRecipe {
	private final int tier;
	private final int width;
	private final int height;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	public ShapedTableCraftingRecipe(int tier, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.tier = tier;
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.result = result;
	}

	@Override
	public int getTier() {
		return tier;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public RecipeType<?> getType() {
		return ModRecipeTypes.CRAFTING_TABLE_RECIPE.get();
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return ingredients;
	}

	@Override
	public boolean matches(TierInput input, Level level) {
		if (input.width() != width || input.height() != height) {
			return false;
		}

		for (int i = 0; i < ingredients.size(); i++) {
			if (!ingredients.get(i).test(input.getItem(i))) {
				return false;
			}
		}

		return true;
	}

	@Override
	public ItemStack assemble(TierInput input, RegistryAccess registries) {
		return result.copy();
	}

	@Override
	public ItemStack getResultItem(RegistryAccess registries) {
		return result;
	}
}
