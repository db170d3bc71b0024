// Stand-in for Minecraft's Screen (1.15): whether a Control or Alt key is held on the game window.
package net.minecraft.client.gui.screen;

import net.minecraft.client.Minecraft;

import java.util.Set;

import static org.lwjgl.glfw.GLFW.*;

public class Screen {
	public static boolean hasControlDown() {
		Set<Integer> keys = Minecraft.func_71410_x().func_228018_at_().keysDown;
		return keys.contains(GLFW_KEY_LEFT_CONTROL) || keys.contains(GLFW_KEY_RIGHT_CONTROL);
	}

	public static boolean hasAltDown() {
		Set<Integer> keys = Minecraft.func_71410_x().func_228018_at_().keysDown;
		return keys.contains(GLFW_KEY_LEFT_ALT) || keys.contains(GLFW_KEY_RIGHT_ALT);
	}
}
