// Stand-in for NeoForge's PayloadRegistrar (1.21): the payload types, their codecs and handlers,
// by direction. {@link #REGISTERED} is the network's table.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public enum Direction {
		TO_SERVER,
		TO_CLIENT
	}

	public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Direction direction, String version) {
	}

	/** Payload id -> its registration, over all mods. */
	public static final Map<ResourceLocation, Registration<?>> REGISTERED = new LinkedHashMap<>();

	/**
	 * The version is only stored on each registration here; NeoForge's also compares it with the
	 * other side's when a connection is set up.
	 */
	private final String version;

	public PayloadRegistrar(String version) {
		this.version = version;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(new Registration<>(type, codec, handler, Direction.TO_SERVER, version));
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(new Registration<>(type, codec, handler, Direction.TO_CLIENT, version));
	}

	private PayloadRegistrar add(Registration<?> registration) {
		if (REGISTERED.putIfAbsent(registration.type().id(), registration) != null) {
			throw new IllegalStateException("Payload " + registration.type().id() + " registered twice");
		}

		return this;
	}
}
