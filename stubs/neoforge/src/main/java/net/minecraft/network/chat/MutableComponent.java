// Stand-in for Minecraft's MutableComponent (1.21, official names): a component with siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Ignores the formats and returns this unchanged; Minecraft's withStyle applies them to the
	 * component's style.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) {
		return this;
	}

	@Override
	public String getString() {
		var sb = new StringBuilder(text);
		siblings.forEach(s -> sb.append(s.getString()));
		return sb.toString();
	}

	@Override
	public MutableComponent copy() {
		var c = new MutableComponent(text);
		c.siblings.addAll(siblings);
		return c;
	}

	@Override
	public String toString() {
		return getString();
	}
}
