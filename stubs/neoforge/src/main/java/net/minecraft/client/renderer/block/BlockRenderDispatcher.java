// Stand-in for Minecraft's BlockRenderDispatcher (1.21, official names): the model of a block state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

	public BakedModel getBlockModel(BlockState state) {
		return new BakedModel(state.getBlock().toString());
	}

	public ModelBlockRenderer getModelRenderer() {
		return modelRenderer;
	}
}
