// Stand-in for Minecraft's ParticleTypes (1.21, official names): the particles the callers send.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
	public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");

	private ParticleTypes() {
	}

	public record SimpleParticleType(String name) implements ParticleOptions {
	}
}
