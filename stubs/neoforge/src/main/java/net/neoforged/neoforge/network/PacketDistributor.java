// Stand-in for NeoForge's PacketDistributor (1.21): sends a payload through its STREAM_CODEC
// (written to a netty buffer and read back) to the handler registered for it. Server-bound
// payloads come from the server player the host set as this client's; client-bound ones are kept
// in {@link #SENT_TO_CLIENTS} and handled with the client's player when there is a client.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public record Sent(ServerPlayer to, CustomPacketPayload payload) {
	}

	/** The server's player for this client (who sendToServer sends as); set by the host. */
	public static Supplier<ServerPlayer> clientConnection = () -> null;
	/** The client's own player, who handles client-bound payloads; null on a dedicated server. */
	public static Supplier<Player> clientPlayer = () -> null;
	public static final List<Sent> SENT_TO_CLIENTS = new ArrayList<>();
	/** What the server sends the client after handling a payload from it; set by the host. */
	public static Runnable afterServerHandled = () -> {
	};

	private PacketDistributor() {
	}

	public static void sendToServer(CustomPacketPayload payload) {
		deliver(payload, PayloadRegistrar.Direction.TO_SERVER, clientConnection.get());
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		SENT_TO_CLIENTS.add(new Sent(player, payload));
		var local = clientPlayer.get();

		if (local != null) {
			deliver(payload, PayloadRegistrar.Direction.TO_CLIENT, local);
		}
	}

	/** Every player on the entity's server is in tracking range here. */
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
		if (entity.level() instanceof net.minecraft.server.level.ServerLevel level) {
			for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
				sendToPlayer(player, payload);
			}
		}
	}

	/** Encodes and decodes the payload with its registered codec and runs its handler as the player; returns the decoded copy. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> T deliver(T payload, PayloadRegistrar.Direction direction, Player player) {
		var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());

		if (registration == null || registration.direction() != direction) {
			throw new IllegalStateException("No " + direction + " handler for payload " + payload.type().id());
		}

		var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		var codec = (StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec();
		codec.encode(buf, payload);
		T decoded = codec.decode(buf);

		if (buf.source.isReadable()) {
			throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.source.readableBytes() + " bytes unread");
		}

		registration.handler().handle(decoded, () -> player);

		if (direction == PayloadRegistrar.Direction.TO_SERVER) {
			afterServerHandled.run();
		}

		return decoded;
	}
}
