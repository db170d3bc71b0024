// Stand-in for Minecraft's Util (1.21, official names): make.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
	private Util() {
	}

	public static <T> T make(T value, Consumer<? super T> init) {
		init.accept(value);
		return value;
	}
}
