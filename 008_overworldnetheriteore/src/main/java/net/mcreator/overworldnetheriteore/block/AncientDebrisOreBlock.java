/*
 * Block whose break hook, after the normal removal, runs the destroyed-by-player procedure with
 * the world, the three values read from the position and the breaking player.
 */
package net.mcreator.overworldnetheriteore.block;

import net.mcreator.overworldnetheriteore.procedures.AncientDebrisOreBlockDestroyedByPlayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class AncientDebrisOreBlock extends Block {
	public AncientDebrisOreBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos pos, Player entity, boolean willHarvest, FluidState fluid) {
		// Super runs first and its result is returned unchanged, so the procedure adds effects
		// without altering what the break itself reports.
		boolean retval = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
		AncientDebrisOreBlockDestroyedByPlayerProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		return retval;
	}
}
