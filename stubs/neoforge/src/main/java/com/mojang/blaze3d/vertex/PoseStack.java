// Stand-in for Blaze3D's PoseStack: a stack of transforms (kept as translate and scale).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Holds only an offset and a per-axis scale for each level, with no rotation; Blaze3D's PoseStack
 * holds pose and normal matrices.
 */
public class PoseStack {
	public record Pose(float x, float y, float z, float sx, float sy, float sz) {
	}

	private final Deque<Pose> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Pose(0, 0, 0, 1, 1, 1));
	}

	public Pose last() {
		return stack.peek();
	}

	public void pushPose() {
		stack.push(last());
	}

	public void popPose() {
		stack.pop();
	}

	public void translate(float x, float y, float z) {
		var p = stack.pop();
		stack.push(new Pose(p.x() + x * p.sx(), p.y() + y * p.sy(), p.z() + z * p.sz(), p.sx(), p.sy(), p.sz()));
	}

	public void scale(float x, float y, float z) {
		var p = stack.pop();
		stack.push(new Pose(p.x(), p.y(), p.z(), p.sx() * x, p.sy() * y, p.sz() * z));
	}
}
