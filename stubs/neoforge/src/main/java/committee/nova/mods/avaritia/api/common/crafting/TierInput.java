// Stand-in for Avaritia's TierInput: a table grid cut to the bounding box of its stacks, with the table tier.
package committee.nova.mods.avaritia.api.common.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record TierInput(int width, int height, List<ItemStack> items, int tier, int left, int top) implements RecipeInput {
	/** Cuts a gridWidth x gridHeight grid down to the box around its non-empty stacks. */
	public static TierInput of(int gridWidth, int gridHeight, List<ItemStack> grid, int tier) {
		int minX = gridWidth, minY = gridHeight, maxX = -1, maxY = -1;

		for (int i = 0; i < grid.size(); i++) {
			if (!grid.get(i).isEmpty()) {
				minX = Math.min(minX, i % gridWidth);
				maxX = Math.max(maxX, i % gridWidth);
				minY = Math.min(minY, i / gridWidth);
				maxY = Math.max(maxY, i / gridWidth);
			}
		}

		if (maxX < 0) {
			return new TierInput(0, 0, List.of(), tier, 0, 0);
		}

		var items = new ArrayList<ItemStack>();

		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				items.add(grid.get(x + y * gridWidth));
			}
		}

		return new TierInput(maxX - minX + 1, maxY - minY + 1, items, tier, minX, minY);
	}

	@Override
	public ItemStack getItem(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}
}
