package dev.latvian.mods.projectex.block;

import dev.latvian.mods.projectex.Matter;

import net.minecraft.world.level.block.Block;

/**
 * A matter furnace of one {@link Matter} tier; its block entity reads {@link #matter}.
 */
public class MatterFurnaceBlock extends Block {
	public final Matter matter;

	public MatterFurnaceBlock(Matter matter, Properties props) {
		super(props);
		this.matter = matter;
	}
}
