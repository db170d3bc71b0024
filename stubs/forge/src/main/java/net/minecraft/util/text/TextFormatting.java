// Stand-in for Minecraft's TextFormatting (1.15): the formatting codes its callers use, '§' and a code letter.
package net.minecraft.util.text;

public enum TextFormatting {
	GREEN('a'),
	YELLOW('e'),
	RESET('r');

	private final String code;

	TextFormatting(char c) {
		code = "\u00a7" + c;
	}

	@Override
	public String toString() {
		return code;
	}
}
