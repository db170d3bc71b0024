// Stand-in for ProjectE's ItemInfo (NeoForge 1.21): an item with the components that matter for EMC.
package moze_intel.projecte.api;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public record ItemInfo(Item item, DataComponentPatch components) {
	public static ItemInfo fromStack(ItemStack stack) {
		return new ItemInfo(stack.getItem(), stack.getComponentsPatch());
	}

	public static ItemInfo fromItem(Item item) {
		return new ItemInfo(item, DataComponentPatch.EMPTY);
	}

	public Item getItem() {
		return item;
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getOrNull(DataComponentType<T> type) {
		return (T) components.values().get(type);
	}

	/** A stack of one of the item with the components. */
	public ItemStack createStack() {
		var stack = new ItemStack(item);
		stack.applyComponents(components);
		return stack;
	}
}
