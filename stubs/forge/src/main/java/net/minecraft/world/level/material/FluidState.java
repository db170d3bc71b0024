// Stand-in for Minecraft's FluidState (1.20): the fluid left where a block was; handed to onDestroyedByPlayer.
package net.minecraft.world.level.material;

public class FluidState {
}
