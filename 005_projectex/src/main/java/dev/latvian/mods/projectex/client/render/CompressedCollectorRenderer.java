/*
 * Draws an enchantment-glint overlay on collector block entities whose block is a
 * CompressedCollectorBlock. Each frame, render looks up the block's baked model and tesselates it
 * once more into the glint render buffer, using the block's own level and position.
 */
package dev.latvian.mods.projectex.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.latvian.mods.projectex.block.CompressedCollectorBlock;
import dev.latvian.mods.projectex.block.entity.CollectorBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CompressedCollectorRenderer implements BlockEntityRenderer<CollectorBlockEntity> {
    /**
     * Taken once from the provider context, then used on every frame for both the model lookup and
     * the model renderer.
     */
    private final BlockRenderDispatcher dispatcher;

    public CompressedCollectorRenderer(BlockEntityRendererProvider.Context ctx) {
        this.dispatcher = ctx.getBlockRenderDispatcher();
    }

    @Override
    public void render(CollectorBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        // Any other collector block returns here, so it gets no glint.
        if (!(state.getBlock() instanceof CompressedCollectorBlock)) {
            return;
        }
        Level level = be.getLevel();
        // Tesselation needs a level to read lighting and neighbours, so a block entity not yet in
        // a world draws nothing.
        if (level == null) {
            return;
        }

        BakedModel model = dispatcher.getBlockModel(state);

        ModelBlockRenderer mbr = dispatcher.getModelRenderer();
        // Draw the block model a second time into the enchantment glint buffer
        VertexConsumer glint = buffer.getBuffer(RenderType.entityGlintDirect());

        // A position-based seed keeps any random model variant the same as the one the world
        // shows.
        long seed = state.getSeed(be.getBlockPos());
        // Passing false turns off face culling, so every face of the model gets the glint, even
        // faces touching neighbouring blocks.
        mbr.tesselateBlock(
                level,
                model,
                state,
                be.getBlockPos(),
                pose,
                glint,
                false,
                Minecraft.getInstance().level.random,
                seed,
                packedOverlay
        );
    }
}
