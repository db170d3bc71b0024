// Stand-in for Minecraft's AbstractClientPlayer (1.21, official names): a player on the client,
// with the field of view factor its movement gives.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(Level level) {
		super(level);
	}

	/** 1, times 1.1 while flying. */
	public float getFieldOfViewModifier() {
		return getAbilities().flying ? 1.1F : 1.0F;
	}
}
