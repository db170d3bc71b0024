/*
 * Plain block built from the same properties call as the ancient debris ore, with no break hook.
 */
package net.mcreator.overworldnetheriteore.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepslateAncientDebrisOreBlock extends Block {
	public DeepslateAncientDebrisOreBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
