// Stand-in for Minecraft's ClientLevel (1.21, official names): the client's view of a server's
// level. It shows the server's blocks and time, and holds block entities of its own, which the
// client's menus and screens use.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ClientLevel extends Level {
	private final Level shown;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public ClientLevel(Level shown) {
		super(true, shown.registryAccess(), shown.getRecipeManager());
		this.shown = shown;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return shown.getBlockState(pos);
	}

	@Override
	public long getGameTime() {
		return shown.getGameTime();
	}

	/** The client's own block entity where the server has one: made when first asked for, and again when the block changed. */
	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		var server = shown.getBlockEntity(pos);
		var own = blockEntities.get(pos);

		if (server == null) {
			blockEntities.remove(pos);
			return null;
		} else if (own == null || own.getType() != server.getType()) {
			own = ((EntityBlock) server.getBlockState().getBlock()).newBlockEntity(pos.immutable(), server.getBlockState());
			own.setLevel(this);
			blockEntities.put(pos.immutable(), own);
		}

		return own;
	}
}
