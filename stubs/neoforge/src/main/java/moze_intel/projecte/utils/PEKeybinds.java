// Stand-in for ProjectE's key bindings (NeoForge 1.21): the key that fires the worn armor's projectile.
package moze_intel.projecte.utils;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class PEKeybinds {
	public static final KeyMapping FIRE_PROJECTILE = new KeyMapping("key.projecte.fire_projectile", GLFW.GLFW_KEY_R, "key.categories.projecte");

	private PEKeybinds() {
	}
}
