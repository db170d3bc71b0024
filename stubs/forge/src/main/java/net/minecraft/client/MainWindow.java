// Stand-in for Minecraft's MainWindow (1.15, MCP names): the game window's framebuffer width and
// the keys held on it (GLFW key codes), both set by the host.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

public class MainWindow {
	public int framebufferWidth = 1920;
	public final Set<Integer> keysDown = new HashSet<>();

	public int func_198109_k() {
		return framebufferWidth;
	}
}
