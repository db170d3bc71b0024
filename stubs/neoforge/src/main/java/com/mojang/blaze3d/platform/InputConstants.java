// Stand-in for Blaze3D's InputConstants: key codes (GLFW's).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
	public static final int KEY_TAB = GLFW.GLFW_KEY_TAB;
	public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
	public static final int KEY_BACKSPACE = GLFW.GLFW_KEY_BACKSPACE;

	private InputConstants() {
	}
}
