/*
 * Block entity with no fields and no ticking. Its type is passed into the constructor, so this one
 * class can back every block entity type registered with it.
 */
package dev.latvian.mods.projectex.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity shared by the collectors, compressed ones included.
 */
public class CollectorBlockEntity extends BlockEntity {
	public CollectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}
}
