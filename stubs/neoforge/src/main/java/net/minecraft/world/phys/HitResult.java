// Stand-in for Minecraft's HitResult (1.21, official names): what a ray hit.
package net.minecraft.world.phys;

public abstract class HitResult {
	public abstract Type getType();

	public enum Type {
		MISS,
		BLOCK
	}
}
