// Stand-in for Minecraft's ActiveRenderInfo (1.15, MCP names): the camera; the host sets where it is.
package net.minecraft.client.renderer;

import net.minecraft.util.math.Vec3d;

public class ActiveRenderInfo {
	public Vec3d projectedView = new Vec3d(0D, 0D, 0D);

	public Vec3d func_216785_c() {
		return projectedView;
	}
}
