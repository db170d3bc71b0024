// Stand-in for Minecraft's ServerPlayer (1.20, SRG names): a player on a server, with its advancements.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** The server. */
	public final MinecraftServer f_8924_;
	private final PlayerAdvancements advancements = new PlayerAdvancements();

	public ServerPlayer(MinecraftServer server) {
		f_8924_ = server;
	}

	/** The player's advancement progress. */
	public PlayerAdvancements m_8960_() {
		return advancements;
	}
}
