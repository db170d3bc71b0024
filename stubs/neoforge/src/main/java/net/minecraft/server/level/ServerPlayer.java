// Stand-in for Minecraft's ServerPlayer (1.21, official names): a player on the server.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private int menuIds;
	/** What the player's client does when a menu opens (the host sets it): the title and the extra data sent. */
	public static MenuOpened clientOpens = (player, title, data) -> {
	};

	public interface MenuOpened {
		void open(ServerPlayer player, Component title, RegistryFriendlyByteBuf data);
	}

	/** NeoForge's openMenu: the server's menu opens, and the client gets the extra data for its copy. */
	public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		containerMenu = provider.createMenu(++menuIds, getInventory(), this);
		var data = new RegistryFriendlyByteBuf(Unpooled.buffer());
		extraData.accept(data);
		clientOpens.open(this, provider.getDisplayName(), data);
	}

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	/** Sends the abilities to the player's client (none here). */
	public void onUpdateAbilities() {
	}
}
