// Stand-in for Minecraft's KeyMapping (1.21, official names): a key binding, its key and state.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
	private final int key;
	private boolean down;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.key = key;
	}

	public int getKey() {
		return key;
	}

	/** The key's name: its character for printable keys, else its code. */
	public Component getTranslatedKeyMessage() {
		return Component.literal(key >= 32 && key < 127 ? String.valueOf((char) key) : "key." + key);
	}

	public boolean isDown() {
		return down;
	}

	/** A press counts one click; a release clears the held state. */
	public void setDown(boolean down) {
		if (down && !this.down) {
			clickCount++;
		}
		this.down = down;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}
}
