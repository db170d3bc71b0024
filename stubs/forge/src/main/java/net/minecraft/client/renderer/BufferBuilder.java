// Stand-in for Minecraft's BufferBuilder (1.15, MCP names): collects the vertices of one draw call,
// each moved by the matrix it is given.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder {
	public record Vertex(float x, float y, float z, int r, int g, int b, int a) {
	}

	boolean building;
	int mode;
	String format;
	List<Vertex> vertices = new ArrayList<>();
	private float x, y, z;
	private int r, g, b, a;

	/** Begins a draw call; mode 1 is GL_LINES. */
	public void func_181668_a(int mode, String format) {
		if (building) {
			throw new IllegalStateException("Already building!");
		}

		building = true;
		this.mode = mode;
		this.format = format;
		vertices = new ArrayList<>();
	}

	public BufferBuilder func_227888_a_(Matrix4f m, float x, float y, float z) {
		this.x = x + m.x;
		this.y = y + m.y;
		this.z = z + m.z;
		return this;
	}

	public BufferBuilder func_225586_a_(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public void func_181675_d() {
		vertices.add(new Vertex(x, y, z, r, g, b, a));
	}
}
