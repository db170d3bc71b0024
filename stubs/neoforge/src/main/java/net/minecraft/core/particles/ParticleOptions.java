// Stand-in for Minecraft's ParticleOptions (1.21, official names): a kind of particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
