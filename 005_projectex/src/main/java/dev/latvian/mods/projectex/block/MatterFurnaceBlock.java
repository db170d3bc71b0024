/*
 * Furnace block for one Matter tier. It creates a MatterFurnaceBlockEntity, ticks that entity on
 * the server only, and opens the entity's menu on right-click. The menu is sent along with the
 * block position so the client can rebuild it.
 */
package dev.latvian.mods.projectex.block;

import dev.latvian.mods.projectex.Matter;
import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A matter furnace of one {@link Matter} tier; its block entity reads {@link #matter}.
 */
public class MatterFurnaceBlock extends Block implements EntityBlock {
	/**
	 * Fixed at construction, so each tier needs its own registered block instance.
	 */
	public final Matter matter;

	public MatterFurnaceBlock(Matter matter, Properties props) {
		super(props);
		this.matter = matter;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new MatterFurnaceBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Returning null on the client means tick() runs only server-side. The cast relies on
		// newBlockEntity always producing a MatterFurnaceBlockEntity for this block.
		return level.isClientSide() ? null : (l, pos, s, be) -> ((MatterFurnaceBlockEntity) be).tick();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// The client builds its copy of the menu from the position sent with it (ProjectEXMenus).
		if (player instanceof ServerPlayer sp && level.getBlockEntity(pos) instanceof MatterFurnaceBlockEntity furnace) {
			sp.openMenu(furnace, buf -> buf.writeBlockPos(pos));
		}

		// SUCCESS is returned on both sides, even when no furnace entity is found, so the click is
		// always consumed.
		return InteractionResult.SUCCESS;
	}
}
