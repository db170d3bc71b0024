// Stand-in for Minecraft's BlockState (1.20, SRG names): a block in one state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** The block. */
	public Block m_60734_() {
		return block;
	}
}
