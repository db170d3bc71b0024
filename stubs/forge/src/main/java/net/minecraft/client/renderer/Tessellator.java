// Stand-in for Minecraft's Tessellator (1.15, MCP names): instead of drawing, keeps each draw call's
// vertices with the mode, depth test and line width in force, for the host to read.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
	public record Draw(int mode, String format, boolean depthTest, float lineWidth, List<BufferBuilder.Vertex> vertices) {
	}

	private static final Tessellator instance = new Tessellator();
	private final BufferBuilder buffer = new BufferBuilder();
	public final List<Draw> draws = new ArrayList<>();

	public static Tessellator func_178181_a() {
		return instance;
	}

	public BufferBuilder func_178180_c() {
		return buffer;
	}

	public void func_78381_a() {
		if (!buffer.building) {
			throw new IllegalStateException("Not building!");
		}

		buffer.building = false;
		draws.add(new Draw(buffer.mode, buffer.format, RenderSystem.depthTest, RenderSystem.lineWidth, buffer.vertices));
	}
}
