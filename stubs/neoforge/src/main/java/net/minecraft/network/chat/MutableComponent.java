// Stand-in for Minecraft's MutableComponent (1.21, official names): a component with siblings and formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private final List<ChatFormatting> style = new ArrayList<>();

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public boolean isTranslatable() {
		return translatable;
	}

	public List<ChatFormatting> getStyle() {
		return style;
	}

	public List<Component> getSiblings() {
		return siblings;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return append(Component.literal(text));
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		style.addAll(List.of(formats));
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
		var c = new MutableComponent(text, translatable);
		c.siblings.addAll(siblings);
		c.style.addAll(style);
		return c;
	}

	@Override
	public String toString() {
		return getString();
	}
}
