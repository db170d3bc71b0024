/*
 * Builds a furnace block entity whose behaviour depends on the Matter tier of the block it sits
 * in. The static helpers derive two numbers from the block state before the parent constructor
 * runs, and the tier is then kept in a field. oreMultiplier uses that field to scale ore output,
 * and getDisplayName uses it to pick the translation key.
 */
package dev.latvian.mods.projectex.block.entity;

import dev.latvian.mods.projectex.Matter;
import dev.latvian.mods.projectex.block.MatterFurnaceBlock;
import dev.latvian.mods.projectex.menu.MatterFurnaceMenu;

import moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity;
import moze_intel.projecte.gameObjs.registration.impl.BlockEntityTypeRegistryObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public class MatterFurnaceBlockEntity extends DMFurnaceBlockEntity {
	@SuppressWarnings("unchecked")
	public static final BlockEntityTypeRegistryObject<MatterFurnaceBlockEntity> TYPE_HOLDER = new BlockEntityTypeRegistryObject<>(ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("projectex", "matter_furnace")));

	/**
	 * Any block that is not a MatterFurnaceBlock counts as PINK, so the entity still builds with
	 * tier step zero.
	 */
	private static Matter matterOf(BlockState state) {
		return state.getBlock() instanceof MatterFurnaceBlock f ? f.matter : Matter.PINK;
	}

	/**
	 * Counts tiers above PINK in enum order, clamped at zero so constants declared before PINK
	 * behave like PINK.
	 */
	private static int tierStep(BlockState state) {
		return Math.max(0, matterOf(state).ordinal() - Matter.PINK.ordinal());
	}

	/**
	 * Step 0 gives 2; every higher step gives 1.
	 */
	private static int ticksFor(BlockState state) {
		return tierStep(state) <= 0 ? 2 : 1;
	}

	/**
	 * For example, step 0 gives 6 and step 3 gives 12.
	 */
	private static int effFor(BlockState state) {
		return 6 + tierStep(state) * 2;
	}

	private final Matter matter;

	public MatterFurnaceBlockEntity(BlockPos pos, BlockState state) {
		// The helpers are static and take the state because instance fields cannot be used before
		// super returns.
		super(TYPE_HOLDER, pos, state, ticksFor(state), effFor(state));
		this.matter = matterOf(state);
	}

	public Matter getMatter() {
		return matter;
	}

	@Override
	protected int getInvSize() {
		return 13;
	}

	@Override
	protected float getOreDoubleChance() {
		return 0F;
	}

	@Override
	protected float getDoubleChance(ItemStack stack) {
		return 0F;
	}

	@Override
	public int oreMultiplier(ItemStack input, RandomSource random) {
		// Empty stacks and inputs in neither the ores nor the raw-materials tag always yield 1.
		if (input.isEmpty() || !(input.is(Tags.Items.ORES) || input.is(Tags.Items.RAW_MATERIALS))) {
			return 1;
		}

		// FINAL is checked before the step formula and yields a fixed 8.
		if (matter == Matter.FINAL) {
			return 8;
		}

		// Traced: step 0 gives 2 or 3, step 1 gives 3, step 2 gives 3 or 4, and step 3 gives 4.
		int step = Math.max(0, matter.ordinal() - Matter.PINK.ordinal());
		// Base yield grows by one every two tiers above pink
		int floor = 2 + (step + 1) / 2;
		if (step % 2 == 0) {
			// Even steps get a 50% chance of one extra item
			floor += random.nextFloat() < 0.5F ? 1 : 0;
		}
		return floor;
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player player) {
		return new MatterFurnaceMenu(containerId, inv, this);
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("block.projectex." + matter.name + "_matter_furnace");
	}
}
