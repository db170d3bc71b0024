// Stand-in for Minecraft's BlockState (1.21, official names): a placed block's state (one per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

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

	/** A player uses the block at the hit position with the hand: the block's useWithoutItem. */
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
		return Block.useWithoutItem(this, level, player, hitResult);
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
