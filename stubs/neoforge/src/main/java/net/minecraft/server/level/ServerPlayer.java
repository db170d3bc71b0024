// Stand-in for Minecraft's ServerPlayer (1.21, official names): a player on the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private int abilityUpdates;

	public ServerPlayer(MinecraftServer server, ServerLevel level) {
		super(level);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	/** Sends the abilities to the player's client; counted here. */
	public void onUpdateAbilities() {
		abilityUpdates++;
	}

	public int abilityUpdates() {
		return abilityUpdates;
	}
}
