/*
 * Carries a lightning bolt's UUID and an ARGB colour int. On receipt, ProjectEXNet's client
 * handler stores the pair in COLORS, keyed by bolt.
 */
package dev.latvian.mods.projectex.net;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> clients tracking a lightning bolt: the bolt's colour, which the client keeps by bolt.
 */
public record ColoredLightningPacket(UUID bolt, int argb) implements CustomPacketPayload {
	/**
	 * A concurrent map, so entries put by the packet handler can be read from other threads. A
	 * later packet for the same bolt replaces its colour.
	 */
	public static final Map<UUID, Integer> COLORS = new ConcurrentHashMap<>();
	public static final CustomPacketPayload.Type<ColoredLightningPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "colored_lightning"));

	/**
	 * Writes the UUID, then the int. The decoder reads them back in the same order, so the two
	 * lambdas must change together.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ColoredLightningPacket> STREAM_CODEC = StreamCodec.of(
		(buf, pkt) -> {
			buf.writeUUID(pkt.bolt);
			buf.writeInt(pkt.argb);
		},
		buf -> new ColoredLightningPacket(buf.readUUID(), buf.readInt())
	);

	@Override
	public CustomPacketPayload.Type<ColoredLightningPacket> type() {
		return TYPE;
	}
}
