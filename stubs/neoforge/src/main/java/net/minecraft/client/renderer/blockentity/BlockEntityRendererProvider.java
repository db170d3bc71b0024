// Stand-in for Minecraft's BlockEntityRendererProvider (1.21, official names): makes a renderer from the context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
	BlockEntityRenderer<T> create(Context context);

	/**
	 * This context holds only the block render dispatcher; Minecraft's also holds the other
	 * renderers, the model set and the font.
	 */
	class Context {
		private final BlockRenderDispatcher blockRenderDispatcher;

		public Context(BlockRenderDispatcher blockRenderDispatcher) {
			this.blockRenderDispatcher = blockRenderDispatcher;
		}

		public BlockRenderDispatcher getBlockRenderDispatcher() {
			return blockRenderDispatcher;
		}
	}
}
