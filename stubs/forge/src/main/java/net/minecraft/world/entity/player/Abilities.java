// Stand-in for Minecraft's Abilities (1.20, SRG names): a player's game-mode flags.
package net.minecraft.world.entity.player;

public class Abilities {
	/** Instant building: set for creative players. */
	public boolean f_35937_;
}
