// Stand-in for Minecraft's EntityRendererManager (1.15, MCP names): holds the camera.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ActiveRenderInfo;

public class EntityRendererManager {
	public ActiveRenderInfo field_217783_c = new ActiveRenderInfo();
}
