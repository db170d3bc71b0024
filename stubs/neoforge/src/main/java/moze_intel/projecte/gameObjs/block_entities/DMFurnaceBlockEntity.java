// Stand-in for ProjectE's DMFurnaceBlockEntity (NeoForge 1.21): a furnace block entity with input,
// output and fuel handlers, its burn and cook state, and the smelt step (result through
// RecipeResult.scaledResult).
package moze_intel.projecte.gameObjs.block_entities;

import moze_intel.projecte.gameObjs.registration.impl.BlockEntityTypeRegistryObject;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class DMFurnaceBlockEntity extends BlockEntity implements MenuProvider {
	// Burn and cook state under ProjectE's names (FurnaceBurnBarMixin and MatterFurnaceMenu read them).
	public int furnaceBurnTime;
	public int currentItemBurnTime;
	public int furnaceCookTime;
	public final int ticksBeforeSmelt;
	/** A fuel burns this many times its burn time. */
	protected final int efficiencyBonus;
	private final ItemStackHandler input;
	private final ItemStackHandler output;
	private final ItemStackHandler fuel = new ItemStackHandler(1);

	public DMFurnaceBlockEntity(BlockEntityTypeRegistryObject<? extends DMFurnaceBlockEntity> type, BlockPos pos, BlockState state, int ticksBeforeSmelt, int efficiencyBonus) {
		super(type.get(), pos, state);
		this.ticksBeforeSmelt = ticksBeforeSmelt;
		this.efficiencyBonus = efficiencyBonus;
		this.input = new ItemStackHandler(getInvSize());
		this.output = new ItemStackHandler(getInvSize());
	}

	protected int getInvSize() {
		return 9;
	}

	protected float getOreDoubleChance() {
		return 0.5F;
	}

	protected float getDoubleChance(ItemStack stack) {
		return stack.is(Tags.Items.ORES) ? getOreDoubleChance() : 0F;
	}

	/** How many times an ore input's result is given; 1 here. */
	public int oreMultiplier(ItemStack input, RandomSource random) {
		return 1;
	}

	public IItemHandler getInput() {
		return input;
	}

	public IItemHandler getOutput() {
		return output;
	}

	public IItemHandler getFuel() {
		return fuel;
	}

	public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player player) {
		return null;
	}

	public Component getDisplayName() {
		return Component.translatable("block.projecte.dm_furnace");
	}

	@Nullable
	private RecipeResult findRecipe(ItemStack stack) {
		if (stack.isEmpty() || level == null) {
			return null;
		}

		var in = new SingleRecipeInput(stack);

		for (var holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
			if (holder.value().matches(in, level)) {
				return new RecipeResult(holder.value().assemble(in, level.registryAccess()));
			}
		}

		return null;
	}

	public boolean hasSmeltingResult(ItemStack stack) {
		return findRecipe(stack) != null;
	}

	/** The first non-empty input slot's stack, or empty. */
	protected ItemStack getItemToSmelt() {
		for (int i = 0; i < input.getSlots(); i++) {
			if (!input.getStackInSlot(i).isEmpty()) {
				return input.getStackInSlot(i);
			}
		}

		return ItemStack.EMPTY;
	}

	/** Smelts one of the item to smelt into the output. */
	protected void smeltItem() {
		ItemStack toSmelt = getItemToSmelt();
		RecipeResult recipe = findRecipe(toSmelt);

		if (recipe == null) {
			return;
		}

		ItemStack result = recipe.scaledResult(level.random, getDoubleChance(toSmelt));

		for (int i = 0; i < output.getSlots() && !result.isEmpty(); i++) {
			result = output.insertItem(i, result, false);
		}

		toSmelt.shrink(1);
		setChanged();
	}

	/** One tick (on the server): the fuel burns down; while the item to smelt has a result, a new fuel is lit when
	 * none burns, and the item smelts after ticksBeforeSmelt burning ticks. */
	public void tick() {
		if (furnaceBurnTime > 0) {
			furnaceBurnTime--;
		}

		if (!hasSmeltingResult(getItemToSmelt())) {
			furnaceCookTime = 0;
			return;
		}

		ItemStack f = fuel.getStackInSlot(0);

		if (furnaceBurnTime == 0 && f.getBurnTime(RecipeType.SMELTING) > 0) {
			currentItemBurnTime = furnaceBurnTime = (int) Math.min(Integer.MAX_VALUE, (long) f.getBurnTime(RecipeType.SMELTING) * efficiencyBonus);
			f.shrink(1);
		}

		if (furnaceBurnTime > 0 && ++furnaceCookTime >= ticksBeforeSmelt) {
			furnaceCookTime = 0;
			smeltItem();
		}
	}

	/** Burn time left in [0, scale]. */
	public int getBurnTimeRemainingScaled(int scale) {
		return currentItemBurnTime == 0 ? 0 : furnaceBurnTime * scale / currentItemBurnTime;
	}

	public static class RecipeResult {
		private final ItemStack result;

		public RecipeResult(ItemStack result) {
			this.result = result;
		}

		/** The result, doubled with the given chance. */
		public ItemStack scaledResult(RandomSource random, float chance) {
			return chance > 0 && random.nextFloat() < chance ? result.copyWithCount(result.getCount() * 2) : result.copy();
		}
	}
}
