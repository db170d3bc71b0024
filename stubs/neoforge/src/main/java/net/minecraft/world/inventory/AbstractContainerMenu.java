// Stand-in for Minecraft's AbstractContainerMenu (1.21, official names): a menu's slots and synced
// ints, with the shift-click move between slot ranges.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	public final NonNullList<Slot> slots = NonNullList.create();
	public final List<DataSlot> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	protected DataSlot addDataSlot(DataSlot slot) {
		dataSlots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData data) {
		for (int i = 0; i < data.getCount(); i++) {
			int index = i;
			addDataSlot(new DataSlot() {
				@Override
				public int get() {
					return data.get(index);
				}

				@Override
				public void set(int value) {
					data.set(index, value);
				}
			});
		}
	}

	/** The stack on the mouse cursor. */
	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack carried) {
		this.carried = carried;
	}

	/** The menu closes for the player. */
	public void removed(Player player) {
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int index);

	/** Whether the player is within 8 blocks of the block, and it is still that block. */
	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		if (access.level() == null) {
			return true;
		}

		var pos = access.pos();
		return access.level().getBlockState(pos).is(block) && player.distanceToSqr(new net.minecraft.world.phys.Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5)) <= 64.0;
	}

	/** Merges into matching stacks, then into empty slots, within [start, end); reverse fills from the end. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;

		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
				var slot = slots.get(reverse ? end - 1 - k : start + k);
				var in = slot.getItem();

				if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
					int n = Math.min(stack.getCount(), slot.getMaxStackSize(in) - in.getCount());
					if (n > 0) {
						in.grow(n);
						stack.shrink(n);
						slot.setChanged();
						moved = true;
					}
				} else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
					int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
					slot.set(stack.copyWithCount(n));
					stack.shrink(n);
					moved = true;
				}
			}
		}

		return moved;
	}
}
