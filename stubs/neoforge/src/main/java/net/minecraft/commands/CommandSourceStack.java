// Stand-in for Minecraft's CommandSourceStack (1.21, official names): who runs a command, with
// their permission level, and the replies they got.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
	public record Reply(Component text, boolean success) {
	}

	@Nullable
	private final MinecraftServer server;
	private final int permissionLevel;
	public final List<Reply> replies = new ArrayList<>();

	public CommandSourceStack(@Nullable MinecraftServer server, int permissionLevel) {
		this.server = server;
		this.permissionLevel = permissionLevel;
	}

	@Nullable
	public MinecraftServer getServer() {
		return server;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	/**
	 * The broadcast flag is ignored and every message is recorded; Minecraft also reports to
	 * operators when that flag is set.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		replies.add(new Reply(message.get(), true));
	}

	public void sendFailure(Component message) {
		replies.add(new Reply(message, false));
	}
}
