package dev.latvian.mods.projectex.block;

import net.minecraft.world.level.block.Block;

/**
 * A compressed collector; its block entity is the shared {@link dev.latvian.mods.projectex.block.entity.CollectorBlockEntity}.
 */
public class CompressedCollectorBlock extends Block {
	public CompressedCollectorBlock(Properties props) {
		super(props);
	}
}
