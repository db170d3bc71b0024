package dev.latvian.mods.projectex.menu;

import dev.latvian.mods.projectex.compat.AvaritiaCompat;
import dev.latvian.mods.projectex.item.ProjectEXDataComponents;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.proxy.IEMCProxy;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

/**
 * The Arcane Tablet: the Stone Table's actions plus crafting, and on the eclipse tablet the
 * furnace tray and the Avaritia crafting modes.
 */
public class ArcaneTabletMenu extends AbstractContainerMenu {
	// Per mode: the first grid slot's x, y and the result slot's x, y, where the screen draws them.
	private static final int[][] SLOT_POS = {{-61, 25, -24, 84}, {-61, 25, -24, 84}, {-100, 18, -31, 122}, {-136, 13, -39, 152}, {-171, 14, -47, 188}};
	/**
	 * Per mode, the ring that 41/42, 47/48, 49/50 and 51/52 turn (ring k: the cells k steps out from
	 * the centre; 0: none). 41/42 turns the 3x3 matrix, the Nether outer ring, the End middle and
	 * the Extreme 2nd ring; 47/48 the inner ring; 49/50 the End outer and the Extreme 3rd ring;
	 * 51/52 the Extreme outer ring.
	 */
	private static final int[][] RINGS = {{1, 0, 0, 0}, {1, 0, 0, 0}, {2, 1, 0, 0}, {2, 1, 3, 0}, {2, 1, 3, 4}};

	public final boolean eclipse;
	public final IKnowledgeProvider provider;
	/** The open tablet (the stack marked in use): its theme, multiplier and tray contents. */
	public final ItemStack tablet;
	private final Player player;
	// 0 is vanilla crafting; 1-4 the Avaritia tiers (AvaritiaCompat.SCULK_TIER .. EXTREME_TIER).
	private int craftingMode = 0;
	private int smeltProgress = 0;
	// On the client's copy: the multiplier and theme of the server's tablet, as the data slots sync them.
	private int syncedMultiplier = 1;
	private boolean syncedDark = true;
	private int invStart;
	// The crafting grid, row by row, gridSize() wide.
	private final NonNullList<ItemStack> grid = NonNullList.withSize(81, ItemStack.EMPTY);
	private final CraftingContainer matrix = new CraftingContainer() {
		@Override
		public int getWidth() {
			return gridSize();
		}

		@Override
		public int getHeight() {
			return gridSize();
		}

		@Override
		public int getContainerSize() {
			return gridSize() * gridSize();
		}

		@Override
		public ItemStack getItem(int slot) {
			return grid.get(slot);
		}

		@Override
		public void setItem(int slot, ItemStack stack) {
			grid.set(slot, stack);
		}
	};
	// The result of the grid, as the current mode crafts it.
	private final Container result = new Container() {
		@Override
		public int getContainerSize() {
			return 1;
		}

		@Override
		public ItemStack getItem(int slot) {
			return craftResult();
		}

		@Override
		public void setItem(int slot, ItemStack stack) {
		}
	};
	// The furnace tray on the tablet stack: 0 the input, 1-8 the outputs.
	private final Container tray = new Container() {
		@Override
		public int getContainerSize() {
			return 9;
		}

		@Override
		public ItemStack getItem(int slot) {
			return slot == 0 ? Objects.requireNonNullElse(tablet.get(ProjectEXDataComponents.SMELT_INPUT.get()), ItemStack.EMPTY) : outputs().get(slot - 1);
		}

		@Override
		public void setItem(int slot, ItemStack stack) {
			if (slot == 0) {
				tablet.set(ProjectEXDataComponents.SMELT_INPUT.get(), stack);
			} else {
				var out = outputs();
				out.set(slot - 1, stack);
				tablet.set(ProjectEXDataComponents.SMELT_OUTPUT.get(), out);
			}
		}
	};

	public ArcaneTabletMenu(int windowId, Inventory inv, boolean eclipse) {
		super(ProjectEXMenus.ARCANE_TABLET.get(), windowId);
		this.eclipse = eclipse;
		this.provider = inv.player.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
		this.player = inv.player;
		this.tablet = IntStream.range(0, inv.getContainerSize()).mapToObj(inv::getItem).filter(s -> Boolean.TRUE.equals(s.get(ProjectEXDataComponents.IN_USE.get()))).findFirst().orElse(ItemStack.EMPTY);
		layout();
		// The client's copy learns the mode (and lays its slots out again), the progress, the multiplier and the theme.
		addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return craftingMode;
			}

			@Override
			public void set(int value) {
				if (craftingMode != value) {
					craftingMode = value;
					layout();
				}
			}
		});
		addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return smeltProgress;
			}

			@Override
			public void set(int value) {
				smeltProgress = value;
			}
		});
		addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return getSmeltMultiplier();
			}

			@Override
			public void set(int value) {
				syncedMultiplier = value;
			}
		});
		addDataSlot(new DataSlot() {
			@Override
			public int get() {
				return darkGui() ? 1 : 0;
			}

			@Override
			public void set(int value) {
				syncedDark = value == 1;
			}
		});
	}

	// Result, grid, tray (eclipse) and player inventory slots for the current mode.
	private void layout() {
		slots.clear();
		int n = gridSize();
		int[] pos = SLOT_POS[craftingMode];
		addSlot(new Slot(result, 0, pos[2], pos[3]) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				consumeGrid();
			}
		});

		for (int i = 0; i < n * n; i++) {
			addSlot(new Slot(matrix, i, pos[0] + i % n * 18, pos[1] + i / n * 18));
		}

		if (furnaceVisible()) {
			for (int i = 0; i < 9; i++) {
				addSlot(new Slot(tray, i, i == 0 ? -50 : -77 + (i - 1) % 4 * 18, i == 0 ? 122 : 168 + (i - 1) / 4 * 18));
			}
		}

		invStart = slots.size();

		for (int i = 0; i < 36; i++) {
			addSlot(new Slot(player.getInventory(), i, 8 + i % 9 * 18, i < 9 ? 193 : 117 + i / 9 * 18));
		}
	}

	private int gridSize() {
		return Math.max(3, craftingMode * 2 + 1);
	}

	public int getCraftingMode() {
		return craftingMode;
	}

	public boolean furnaceVisible() {
		return eclipse;
	}

	public boolean darkGui() {
		return player.level().isClientSide() ? syncedDark : !Boolean.TRUE.equals(tablet.get(ProjectEXDataComponents.LIGHT_GUI.get()));
	}

	public int getSmeltProgress() {
		return smeltProgress;
	}

	public int getSmeltMultiplier() {
		return player.level().isClientSide() ? syncedMultiplier : Objects.requireNonNullElse(tablet.get(ProjectEXDataComponents.SMELT_MULT.get()), 1);
	}

	/** Runs a screen action (the codes ArcaneTabletScreen sends) on the given target stack. */
	public void handleAction(int action, ItemStack target) {
		switch (action) {
			case 40 -> dumpGrid(true);
			case 41, 42, 47, 48, 49, 50, 51, 52 -> rotate(RINGS[craftingMode][action < 47 ? 0 : (action - 45) / 2], action % 2 == 0);
			case 43 -> balance();
			case 44 -> spread();
			case 45 -> {
				while (!quickMoveStack(player, 0).isEmpty()) {
				}
			}
			case 46 -> {
				if (eclipse) {
					dumpGrid(false);
					craftingMode = AvaritiaCompat.AVAILABLE ? (craftingMode + 1) % 5 : 0;
					layout();
				}
			}
			// The multiplier goes from 1 to 64.
			case 53, 54 -> tablet.set(ProjectEXDataComponents.SMELT_MULT.get(), Math.max(1, Math.min(64, getSmeltMultiplier() + (action == 53 ? 1 : -1))));
			case 55 -> tablet.set(ProjectEXDataComponents.LIGHT_GUI.get(), darkGui());
			default -> StoneTableMenu.transmute(this, player, provider, action, target);
		}
	}

	private ItemStack craftResult() {
		var level = player.level();

		if (craftingMode > 0) {
			return AvaritiaCompat.craftResult(craftingMode, matrix, level);
		}

		var input = CraftingInput.of(3, 3, grid.subList(0, 9));

		for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.CRAFTING)) {
			if (holder.value().matches(input, level)) {
				return holder.value().assemble(input, level.registryAccess());
			}
		}

		return ItemStack.EMPTY;
	}

	// One craft uses one item of each grid stack; a cell of a known item that runs empty is refilled from EMC.
	private void consumeGrid() {
		int n2 = gridSize() * gridSize();
		var remaining = craftingMode > 0 ? AvaritiaCompat.remainingItems(craftingMode, matrix, player.level()) : NonNullList.withSize(n2, ItemStack.EMPTY);

		for (int i = 0; i < n2; i++) {
			ItemStack s = grid.get(i);

			if (!s.isEmpty()) {
				ItemStack one = s.copyWithCount(1);
				s.shrink(1);

				if (s.isEmpty()) {
					grid.set(i, StoneTableMenu.buy(provider, one, 1) == 1 ? one : ItemStack.EMPTY);
				}
			}

			// What the recipe leaves goes into the emptied cell, else to the player.
			if (grid.get(i).isEmpty()) {
				grid.set(i, remaining.get(i));
			} else {
				player.getInventory().add(remaining.get(i));
			}
		}
	}

	// Empties the grid: known items back as EMC when refunding, the rest into the inventory (what does not fit stays).
	private void dumpGrid(boolean refund) {
		for (int i = 0; i < grid.size(); i++) {
			ItemStack s = grid.get(i);
			long value = IEMCProxy.INSTANCE.getValue(s);

			if (refund && value > 0 && provider.hasKnowledge(ItemInfo.fromStack(s))) {
				provider.setEmc(provider.getEmc().add(BigInteger.valueOf(value).multiply(BigInteger.valueOf(s.getCount()))));
				grid.set(i, ItemStack.EMPTY);
			} else if (player.getInventory().add(s)) {
				grid.set(i, ItemStack.EMPTY);
			}
		}
	}

	// Moves each stack of ring k one cell on, clockwise or counter-clockwise.
	private void rotate(int k, boolean ccw) {
		int n = gridSize(), c = n / 2;
		var cells = new ArrayList<Integer>();

		for (int i = -k; i < k; i++) {
			cells.add((c - k) * n + c + i);
		}
		for (int i = -k; i < k; i++) {
			cells.add((c + i) * n + c + k);
		}
		for (int i = k; i > -k; i--) {
			cells.add((c + k) * n + c + i);
		}
		for (int i = k; i > -k; i--) {
			cells.add((c + i) * n + c - k);
		}

		var stacks = cells.stream().map(grid::get).toList();

		for (int i = 0; i < cells.size(); i++) {
			grid.set(cells.get((i + (ccw ? cells.size() - 1 : 1)) % cells.size()), stacks.get(i));
		}
	}

	// Evens out the counts of each kind of stack over the cells holding it (the first cells get the remainder).
	private void balance() {
		int n2 = gridSize() * gridSize();

		for (int i = 0; i < n2; i++) {
			ItemStack s = grid.get(i);

			if (!s.isEmpty()) {
				int[] same = IntStream.range(0, n2).filter(j -> ItemStack.isSameItemSameComponents(grid.get(j), s)).toArray();
				int total = IntStream.of(same).map(j -> grid.get(j).getCount()).sum();

				for (int j = 0; j < same.length; j++) {
					grid.get(same[j]).setCount(total / same.length + (j < total % same.length ? 1 : 0));
				}
			}
		}
	}

	// Moves one item at a time from the biggest stack into each empty cell, while a stack has more than one.
	private void spread() {
		int n2 = gridSize() * gridSize();

		for (int i = 0; i < n2; i++) {
			ItemStack big = IntStream.range(0, n2).mapToObj(grid::get).max(Comparator.comparingInt(ItemStack::getCount)).get();

			if (grid.get(i).isEmpty() && big.getCount() > 1) {
				grid.set(i, big.copyWithCount(1));
				big.shrink(1);
			}
		}
	}

	/** One tick of the furnace tray: the input smelts in its recipe's time into the outputs, times the multiplier. */
	public void smeltTick() {
		var level = player.level();
		var input = new SingleRecipeInput(tray.getItem(0));

		for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
			if (holder.value().matches(input, level)) {
				ItemStack out = holder.value().assemble(input, level.registryAccess());
				out.setCount(out.getCount() * getSmeltMultiplier());

				if (StoneTableMenu.space(outputs(), out) < out.getCount()) {
					break;
				}

				if (++smeltProgress >= holder.value().getCookingTime()) {
					smeltProgress = 0;
					input.item().shrink(1);
					tray.setItem(0, input.item());
					moveItemStackTo(out, invStart - 8, invStart, false);
				}

				return;
			}
		}

		smeltProgress = 0;
	}

	private List<ItemStack> outputs() {
		var out = new ArrayList<>(Objects.requireNonNullElse(tablet.get(ProjectEXDataComponents.SMELT_OUTPUT.get()), List.<ItemStack>of()));

		while (out.size() < 8) {
			out.add(ItemStack.EMPTY);
		}

		return out;
	}

	/**
	 * Fills the crafting grid of the given tier (0 vanilla) from per-cell alternatives: from the
	 * player's inventory, else bought with EMC. The Avaritia tiers only on the eclipse tablet.
	 */
	public void applyAvaritiaTransfer(ServerPlayer player, int tier, ItemStack[][] cells) {
		if (tier > 4 || tier > 0 && !eclipse) {
			return;
		}

		dumpGrid(false);
		craftingMode = tier;
		layout();

		for (int i = 0; i < Math.min(cells.length, 81); i++) {
			for (ItemStack alt : cells[i]) {
				if (grid.get(i).isEmpty()) {
					grid.set(i, fromInventory(alt));
				}
			}
			for (ItemStack alt : cells[i]) {
				if (grid.get(i).isEmpty() && StoneTableMenu.buy(provider, alt, 1) == 1) {
					grid.set(i, alt.copyWithCount(1));
				}
			}
		}
	}

	private ItemStack fromInventory(ItemStack alt) {
		for (ItemStack s : player.getInventory().items) {
			if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, alt)) {
				s.shrink(1);
				return alt.copyWithCount(1);
			}
		}

		return ItemStack.EMPTY;
	}

	/** The grid goes back to the player (what the inventory can't take is dropped); the tablet is no longer in use. */
	@Override
	public void removed(Player player) {
		dumpGrid(false);
		grid.replaceAll(s -> {
			player.drop(s, false);
			return ItemStack.EMPTY;
		});
		tablet.set(ProjectEXDataComponents.IN_USE.get(), null);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	/** The result crafts once into the inventory when it fits; other slots move into the inventory. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem();

		if (index == 0) {
			if (stack.isEmpty() || StoneTableMenu.space(player.getInventory().items, stack) < stack.getCount()) {
				return ItemStack.EMPTY;
			}

			slot.onTake(player, stack);
			player.getInventory().add(stack.copy());
			return stack;
		}

		if (index < invStart && moveItemStackTo(stack, invStart, slots.size(), false)) {
			slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
		}

		return ItemStack.EMPTY;
	}
}
