// Stand-in for Minecraft's ChatFormatting (1.21, official names): text colours.
package net.minecraft;

public enum ChatFormatting {
	GRAY,
	RED,
	GOLD,
	YELLOW,
	GREEN,
	AQUA,
	LIGHT_PURPLE
}
