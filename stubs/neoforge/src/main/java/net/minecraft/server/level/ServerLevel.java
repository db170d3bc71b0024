// Stand-in for Minecraft's ServerLevel (1.21, official names): a level on the server, which keeps
// the particles it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public record ParticleCall(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	private final MinecraftServer server;
	public final List<ParticleCall> particles = new ArrayList<>();

	public ServerLevel(MinecraftServer server) {
		super(false, server.registryAccess(), server.getRecipeManager());
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	/**
	 * Only records the call and returns count; Minecraft's sendParticles sends to players and
	 * returns how many got it.
	 */
	public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new ParticleCall(type, x, y, z, count, dx, dy, dz, speed));
		return count;
	}
}
