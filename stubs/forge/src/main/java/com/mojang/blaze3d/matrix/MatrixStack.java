// Stand-in for Minecraft's MatrixStack (1.15, MCP names): a stack of transforms (translations here).
package com.mojang.blaze3d.matrix;

import net.minecraft.client.renderer.Matrix4f;

import java.util.ArrayDeque;
import java.util.Deque;

public class MatrixStack {
	public static class Entry {
		private final Matrix4f matrix;

		Entry(Matrix4f matrix) {
			this.matrix = matrix;
		}

		public Matrix4f func_227870_a_() {
			return matrix;
		}
	}

	private final Deque<Entry> stack = new ArrayDeque<>();

	public MatrixStack() {
		stack.push(new Entry(new Matrix4f()));
	}

	/** Pushes a copy of the top entry. */
	public void func_227860_a_() {
		stack.push(new Entry(stack.peek().matrix.copy()));
	}

	/** Translates the top entry. */
	public void func_227861_a_(double x, double y, double z) {
		Matrix4f m = stack.peek().matrix;
		m.x += (float) x;
		m.y += (float) y;
		m.z += (float) z;
	}

	public Entry func_227866_c_() {
		return stack.peek();
	}

	/** Pops the top entry. */
	public void func_227865_b_() {
		stack.pop();
	}
}
