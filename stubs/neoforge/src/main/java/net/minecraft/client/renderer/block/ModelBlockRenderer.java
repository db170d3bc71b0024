// Stand-in for Minecraft's ModelBlockRenderer (1.21, official names): draws a block model into a
// buffer; the buffer keeps what was drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
	public void tesselateBlock(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose, VertexConsumer consumer, boolean checkSides, RandomSource random, long seed, int packedOverlay) {
		consumer.drawn.add(model.name() + " at " + pos + " seed " + seed + (checkSides ? "" : " all sides"));
	}
}
