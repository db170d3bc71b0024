// Stand-in for Minecraft's client (1.15, MCP names): the one client instance, its player, renderer
// manager and window, which the host sets up.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.player.PlayerEntity;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	/** The client's player; null while no world is open. */
	public PlayerEntity field_71439_g;
	private final EntityRendererManager renderManager = new EntityRendererManager();
	private final MainWindow window = new MainWindow();

	public static Minecraft func_71410_x() {
		return instance;
	}

	public EntityRendererManager func_175598_ae() {
		return renderManager;
	}

	public MainWindow func_228018_at_() {
		return window;
	}
}
