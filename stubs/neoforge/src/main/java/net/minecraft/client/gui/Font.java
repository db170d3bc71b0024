// Stand-in for Minecraft's Font (1.21, official names): text width, 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
	public int width(String text) {
		return text.length() * 6;
	}
}
