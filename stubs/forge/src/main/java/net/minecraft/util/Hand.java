// Stand-in for Minecraft's Hand (1.15): the player's two hands.
package net.minecraft.util;

public enum Hand {
	MAIN_HAND,
	OFF_HAND
}
