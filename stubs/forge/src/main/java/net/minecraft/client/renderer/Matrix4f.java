// Stand-in for Minecraft's Matrix4f (1.15): holds a translation only, the one transform its callers
// build (MatrixStack.func_227861_a_).
package net.minecraft.client.renderer;

public class Matrix4f {
	public float x, y, z;

	public Matrix4f copy() {
		Matrix4f m = new Matrix4f();
		m.x = x;
		m.y = y;
		m.z = z;
		return m;
	}
}
