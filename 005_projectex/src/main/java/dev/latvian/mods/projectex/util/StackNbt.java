package dev.latvian.mods.projectex.util;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/**
 * Reads and edits a stack's custom-data tag.
 */
public final class StackNbt {
	private StackNbt() {
	}

	/** A copy of the stack's custom-data tag, or null when it has none. */
	@Nullable
	public static CompoundTag get(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		return data == null ? null : data.copyTag();
	}

	/** Edits the custom-data tag (made when missing) and stores it back on the stack. */
	public static void update(ItemStack stack, Consumer<CompoundTag> edit) {
		CompoundTag tag = get(stack);
		if (tag == null) {
			tag = new CompoundTag();
		}
		edit.accept(tag);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
}
