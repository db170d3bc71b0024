package dev.latvian.mods.projectex.menu;

import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The order of addSlot calls fixes every index constant below, and quickMoveStack relies on those
 * ranges.
 */
public class MatterFurnaceMenu extends AbstractContainerMenu {
	// 3 columns (dx 18) x 4 rows (y 8 + row*18) = 12 slots per grid
	private static final int[] GRID_X_LEFT = {11, 29, 47};
	private static final int[] GRID_X_RIGHT = {147, 165, 183};
	private static final int[] GRID_Y = {8, 26, 44, 62};

	// slots 0-26 are block container slots,
	// 27-62 are the player's inventory + hotbar.
	private static final int FUEL_SLOT = 0;
	/**
	 * Indices 1-12 are the left grid and 13 is the extra slot above the fuel slot.
	 */
	private static final int INPUT_START = 1;     // inclusive
	private static final int INPUT_END = 14;      // exclusive (12 grid + 1 extra)
	/**
	 * Index 14 is the single output slot beside the fuel slot, and 15-26 are the right grid.
	 */
	private static final int OUTPUT_START = 14;   // inclusive
	private static final int OUTPUT_END = 27;     // exclusive
	/**
	 * Indices 27-53 are the main inventory rows and 54-62 the hotbar (PLAYER_END - 9 = 54).
	 */
	private static final int PLAYER_START = 27;   // inclusive
	private static final int PLAYER_END = 63;     // exclusive

	public final MatterFurnaceBlockEntity furnace;
	private final ContainerLevelAccess access;

	public MatterFurnaceMenu(int windowId, Inventory inv, MatterFurnaceBlockEntity furnace) {
		super(ProjectEXMenus.MATTER_FURNACE.get(), windowId);
		this.furnace = furnace;
		this.access = ContainerLevelAccess.create(furnace.getLevel(), furnace.getBlockPos());

		var input = furnace.getInput();
		var output = furnace.getOutput();
		var fuel = furnace.getFuel();

		// Fuel slot (single)
		this.addSlot(new SlotItemHandler(fuel, 0, 65, 53) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return MatterFurnaceMenu.this.isFuel(stack);
			}
		});

		// Left input grid: 12 slots, column by column.
		int idx = 0;
		// Columns form the outer loop, so the handler index runs down each column: 0-3 at x=11,
		// then 4-7 at x=29.
		for (int x : GRID_X_LEFT) {
			for (int y : GRID_Y) {
				this.addSlot(inputSlot(input, idx++, x, y));
			}
		}

		// Extra input slot above the fuel slot.
		this.addSlot(inputSlot(input, idx, 65, 17));

		// First output slot, right of the fuel slot.
		this.addSlot(new OutputSlot(output, 0, 125, 35));

		// Right output grid: 12 slots, column by column.
		idx = 1;
		// Output handler index 0 is the slot added above, so the grid starts at 1.
		for (int x : GRID_X_RIGHT) {
			for (int y : GRID_Y) {
				this.addSlot(new OutputSlot(output, idx++, x, y));
			}
		}

		// Player main + hotbar
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Inventory indices 9-35 are the three main rows; 0-8 are the hotbar added next.
				this.addSlot(new Slot(inv, col + row * 9 + 9, 24 + col * 18, 84 + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			this.addSlot(new Slot(inv, col, 24 + col * 18, 142));
		}

		// Data sync for progress / fuel bars. Fuel values can exceed the synced
		// range, so both are scaled down by the same divisor, keeping the ratio
		// for the client GUI.
		this.addDataSlot(new DataSlot() {
			@Override
			public int get() {
				// Math.max(1, ...) keeps a burning furnace non-zero after scaling; furnaceBurnTime 3 with
				// divisor 4 would otherwise sync as 0.
				return furnace.furnaceBurnTime > 0 ? Math.max(1, furnace.furnaceBurnTime / litSyncScale()) : 0;
			}

			@Override
			public void set(int value) {
				// The client receives the scaled values, so only the furnaceBurnTime to currentItemBurnTime ratio
				// is meaningful there.
				furnace.furnaceBurnTime = value;
			}
		});
		this.addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return furnace.currentItemBurnTime > 0 ? Math.max(1, furnace.currentItemBurnTime / litSyncScale()) : 0;
			}

			@Override
			public void set(int value) {
				furnace.currentItemBurnTime = value;
			}
		});
		this.addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return furnace.furnaceCookTime;
			}

			@Override
			public void set(int value) {
				furnace.furnaceCookTime = value;
			}
		});
		this.addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return furnace.ticksBeforeSmelt;
			}

			@Override
			public void set(int value) {
				// fixed by the tier on both sides
			}
		});
	}

	/** Chooses a divisor so both furnaceBurnTime and currentItemBurnTime fit after scaling. */
	private int litSyncScale() {
		// The divisor grows by 1 per 32000 of currentItemBurnTime. For example, 100000 gives
		// 100000/32000+1 = 4 and syncs as 25000. furnaceBurnTime shares the divisor, so it stays in range
		// as long as it does not exceed currentItemBurnTime.
		return Math.max(1, furnace.currentItemBurnTime / 32000 + 1);
	}

	private boolean isFuel(ItemStack stack) {
		return stack.getBurnTime(RecipeType.SMELTING) > 0;
	}

	/**
	 * Placement rule shared by all 13 input slots.
	 */
	private SlotItemHandler inputSlot(IItemHandler handler, int index, int x, int y) {
		return new SlotItemHandler(handler, index, x, y) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				// Only items the furnace can smelt.
				return furnace.hasSmeltingResult(stack);
			}
		};
	}

	/**
	 * Players can only take from these slots; mayPlace always refuses.
	 */
	private static final class OutputSlot extends SlotItemHandler {
		OutputSlot(IItemHandler handler, int index, int x, int y) {
			super(handler, index, x, y);
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return false;
		}
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, furnace.getBlockState().getBlock());
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		var slot = this.slots.get(index);
		if (slot == null || !slot.hasItem()) {
			return ItemStack.EMPTY;
		}

		var stack = slot.getItem();
		var copy = stack.copy();

		// The reverse fill (true) places output into the hotbar end first.
		if (index >= OUTPUT_START && index < OUTPUT_END) {
			// From output -> player inventory
			if (!this.moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)) {
				return ItemStack.EMPTY;
			}
			// Gets the pre-move copy, so the slot can work out how many items were taken.
			slot.onQuickCraft(stack, copy);
		} else if (index == FUEL_SLOT || (index >= INPUT_START && index < INPUT_END)) {
			// From fuel/input context -> player inventory
			if (!this.moveItemStackTo(stack, PLAYER_START, PLAYER_END, false)) {
				return ItemStack.EMPTY;
			}
		} else {
			// From player inventory -> fuel or input
			if (isFuel(stack) && this.moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false)) {
				// fuel
			} else if (furnace.hasSmeltingResult(stack) && this.moveItemStackTo(stack, INPUT_START, INPUT_END, false)) {
				// input
			} else if (index >= PLAYER_START && index < PLAYER_END - 9) {
				// main -> hotbar
				if (!this.moveItemStackTo(stack, PLAYER_END - 9, PLAYER_END, false)) {
					return ItemStack.EMPTY;
				}
			} else if (index >= PLAYER_END - 9 && index < PLAYER_END) {
				// hotbar -> main
				if (!this.moveItemStackTo(stack, PLAYER_START, PLAYER_END - 9, false)) {
					return ItemStack.EMPTY;
				}
			} else {
				return ItemStack.EMPTY;
			}
		}

		if (stack.isEmpty()) {
			slot.set(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}

		// Returning EMPTY when nothing moved tells the caller the shift-click achieved nothing.
		if (stack.getCount() == copy.getCount()) {
			return ItemStack.EMPTY;
		}

		// Reached only after at least one item actually moved.
		slot.onTake(player, stack);
		return copy;
	}
}
