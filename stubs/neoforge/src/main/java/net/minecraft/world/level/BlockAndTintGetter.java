// Stand-in for Minecraft's BlockAndTintGetter (1.21, official names): the blocks a model is drawn among.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
