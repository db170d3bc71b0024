// Stand-in for Minecraft's BlockState (1.21, official names): a placed block's state (one per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block block) {
		return this.block == block;
	}

	public boolean isAir() {
		return block.properties().isAir();
	}

	public FluidState getFluidState() {
		return block.properties().isLiquid() ? FluidState.FLUID : FluidState.EMPTY;
	}

	/** Hardness; negative for unbreakable blocks. */
	public float getDestroySpeed(BlockGetter level, BlockPos pos) {
		return block.properties().destroyTime();
	}

	public boolean hasBlockEntity() {
		return block instanceof EntityBlock;
	}

	/** The seed that picks the block's model variant at a position. */
	public long getSeed(BlockPos pos) {
		return pos.asLong() * 3129871L;
	}

	@Override
	public String toString() {
		return "Block{" + block + "}";
	}
}
