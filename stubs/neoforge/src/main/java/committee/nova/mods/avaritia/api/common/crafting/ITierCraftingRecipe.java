// Stand-in for Avaritia's ITierCraftingRecipe: a table recipe of one tier.
package committee.nova.mods.avaritia.api.common.crafting;

import net.minecraft.world.item.crafting.Recipe;

public interface ITierCraftingRecipe extends Recipe<TierInput> {
	int getTier();
}
