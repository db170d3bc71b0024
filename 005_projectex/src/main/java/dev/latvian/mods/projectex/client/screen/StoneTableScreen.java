package dev.latvian.mods.projectex.client.screen;

import java.math.BigInteger;

/**
 * Label helpers shared by the transmutation screens.
 */
public final class StoneTableScreen {
	private StoneTableScreen() {
	}

	/** The count with thousands separators, e.g. 1234567 gives "1,234,567". */
	public static String formatBigCount(BigInteger count) {
		return String.format("%,d", count);
	}
}
