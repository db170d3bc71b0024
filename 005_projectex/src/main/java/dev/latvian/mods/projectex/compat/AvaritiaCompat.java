package dev.latvian.mods.projectex.compat;

import committee.nova.mods.avaritia.api.common.crafting.ITierCraftingRecipe;
import committee.nova.mods.avaritia.api.common.crafting.TierInput;
import committee.nova.mods.avaritia.init.registry.ModRecipeTypes;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/// Optional soft-dependency wrapper for Avaritia. Every Avaritia class reference
/// is confined to [Impl]; we only touch it behind
/// [ModList#isLoaded(String)]`("avaritia")`, so the Avaritia classes are only
/// resolved after this guard passes.
public final class AvaritiaCompat {
	/**
	 * These tier numbers go into TierInput and are compared with each recipe's getTier().
	 */
	public static final int SCULK_TIER = 1;
	public static final int NETHER_TIER = 2;
	public static final int END_TIER = 3;
	public static final int EXTREME_TIER = 4;

	/**
	 * This is evaluated once, when the class initializes, so ModList must already be populated by
	 * then.
	 */
	public static final boolean AVAILABLE = ModList.get().isLoaded("avaritia");

	private AvaritiaCompat() {
	}

	/// Returns `ItemStack.EMPTY` on a soft-dep miss.
	public static ItemStack craftResult(int tier, CraftingContainer matrix, Level level) {
		return AVAILABLE ? Impl.craftResult(tier, matrix, level) : ItemStack.EMPTY;
	}

	/// Returns an all-empty list the size of the container on a soft-dep miss.
	public static NonNullList<ItemStack> remainingItems(int tier, CraftingContainer matrix, Level level) {
		return AVAILABLE
			? Impl.remainingItems(tier, matrix, level)
			: NonNullList.withSize(matrix.getContainerSize(), ItemStack.EMPTY);
	}

	/**
	 * The nested class loads only on first use, which only happens behind AVAILABLE. Without
	 * Avaritia its types are never resolved.
	 */
	private static final class Impl {
		static ItemStack craftResult(int tier, CraftingContainer matrix, Level level) {
			var input = toInput(tier, matrix);
			var opt = findRecipe(tier, input, level);
			if (opt.isEmpty()) {
				return ItemStack.EMPTY;
			}
			return opt.get().assemble(input, level.registryAccess());
		}

		static NonNullList<ItemStack> remainingItems(int tier, CraftingContainer matrix, Level level) {
			var full = NonNullList.withSize(matrix.getContainerSize(), ItemStack.EMPTY);
			var input = toInput(tier, matrix);
			var opt = findRecipe(tier, input, level);

			if (opt.isEmpty()) {
				return full; // No recipe matched
			}

			var rem = opt.get().getRemainingItems(input);

			// TierInput only contains the recipe's bounding-box slice;
			// expand back to the full container at (top + row, left + col).
			for (int i = 0; i < rem.size(); i++) {
				// A zero width would divide by zero in the index math below.
				if (rem.get(i).isEmpty() || input.width() == 0) {
					continue;
				}
				// For example, a 9-wide container with top 2, left 3 and width 4 puts i=5 (row 1,
				// col 1) at slot (2+1)*9+3+1 = 31.
				int slot = (input.top() + (i / input.width())) * matrix.getWidth() + input.left() + (i % input.width());
				full.set(slot, rem.get(i));
			}
			return full;
		}

		private static TierInput toInput(int tier, CraftingContainer matrix) {
			var items = new ArrayList<ItemStack>(matrix.getContainerSize());
			for (int i = 0; i < matrix.getContainerSize(); i++) {
				items.add(matrix.getItem(i));
			}
			// The whole container goes in. TierInput narrows it to the recipe's bounding box.
			return TierInput.of(matrix.getWidth(), matrix.getHeight(), items, tier);
		}

		/**
		 * The first recipe of the requested tier that matches wins, in recipe-manager order.
		 * Recipes of other tiers never match here.
		 */
		private static Optional<ITierCraftingRecipe> findRecipe(int tier, TierInput input, Level level) {
			for (RecipeHolder<ITierCraftingRecipe> holder : level.getRecipeManager()
				.getAllRecipesFor(ModRecipeTypes.CRAFTING_TABLE_RECIPE.get())) {
				var r = holder.value();
				if (r.getTier() != tier) {
					continue;
				}
				if (!r.matches(input, level)) {
					continue;
				}
				return Optional.of(r);
			}
			return Optional.empty();
		}
	}
}
