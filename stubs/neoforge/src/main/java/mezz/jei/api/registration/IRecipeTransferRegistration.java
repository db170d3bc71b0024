// Stand-in for JEI's IRecipeTransferRegistration: collects transfer handlers per recipe category.
package mezz.jei.api.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class IRecipeTransferRegistration {
	public final Map<RecipeType<?>, IRecipeTransferHandler<?, ?>> handlers = new LinkedHashMap<>();

	public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
		// Overwrites a category's handler; JEI keys by menu class too.
		handlers.put(recipeType, handler);
	}
}
