// Stand-in for Minecraft's ChatFormatting (1.21, official names): text colours and styles.
package net.minecraft;

public enum ChatFormatting {
	BLACK,
	DARK_GRAY,
	GRAY,
	WHITE,
	RED,
	GOLD,
	YELLOW,
	GREEN,
	AQUA,
	BLUE,
	LIGHT_PURPLE,
	DARK_PURPLE,
	BOLD,
	ITALIC,
	RESET
}
