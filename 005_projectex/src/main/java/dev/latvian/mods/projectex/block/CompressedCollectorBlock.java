/*
 * Block with no state of its own; its only job is to supply a block entity, and the entity it
 * supplies comes from the shared COLLECTOR type.
 */
package dev.latvian.mods.projectex.block;

import dev.latvian.mods.projectex.ProjectEX;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A compressed collector; its block entity is the shared {@link dev.latvian.mods.projectex.block.entity.CollectorBlockEntity}.
 */
public class CompressedCollectorBlock extends Block implements EntityBlock {
	public CompressedCollectorBlock(Properties props) {
		super(props);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Creating through the registered COLLECTOR type ties this block to the renderer the
		// client registers for that same type.
		return ProjectEX.COLLECTOR.get().create(pos, state);
	}
}
