// Stand-in for Minecraft's Mth (1.21, official names): clamping.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int clamp(int v, int min, int max) {
		return Math.min(Math.max(v, min), max);
	}

	public static float clamp(float v, float min, float max) {
		return Math.min(Math.max(v, min), max);
	}
}
