// Stand-in for Minecraft's LocalPlayer (1.21, official names): the player this client plays.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level) {
		super(level);
	}
}
