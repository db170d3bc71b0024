package dev.latvian.mods.projectex;

/**
 * The matter colours in tier order; MAGENTA sits before PINK, FINAL after FADING.
 */
public enum Matter {
	MAGENTA,
	PINK,
	PURPLE,
	BLUE,
	CYAN,
	GREEN,
	LIME,
	YELLOW,
	ORANGE,
	WHITE,
	FADING,
	FINAL;

	public static final Matter[] VALUES = values();

	public final String name = name().toLowerCase();
}
