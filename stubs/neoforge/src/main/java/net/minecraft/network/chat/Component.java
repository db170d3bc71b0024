// Stand-in for Minecraft's Component (1.21, official names): chat text, literal or a translation key.
package net.minecraft.network.chat;

public interface Component {
	/** The text: a literal's text, a translatable's key, then the siblings. */
	String getString();

	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(key);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
