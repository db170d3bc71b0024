/*
 * Carries one integer speed level from client to server, and on the server passes it with the
 * sending player to BootsSpeedRamp.setLevel. The level travels as a VarInt, so small levels take a
 * single byte.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.util.BootsSpeedRamp;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Client -> server: sets the worn boots' manual speed level.
 */
public record SetBootsSpeedPacket(int level) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<SetBootsSpeedPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "set_boots_speed"));

	/**
	 * The composite codec writes and reads only the level field and rebuilds the record through
	 * its canonical constructor. A new field would need its own codec entry here.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SetBootsSpeedPacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT, SetBootsSpeedPacket::level,
		SetBootsSpeedPacket::new);

	@Override
	public CustomPacketPayload.Type<SetBootsSpeedPacket> type() {
		return TYPE;
	}

	/**
	 * Runs with the player who sent the packet, so the level applies to that player's worn boots.
	 */
	public static void handle(SetBootsSpeedPacket pkt, ServerPlayer sp) {
		BootsSpeedRamp.setLevel(sp, pkt.level);
	}
}
