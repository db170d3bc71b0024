package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.util.BootsSpeedRamp;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Client -> server request to step the boots' speed or flip auto-ramp.
 * {@link #TOGGLE_AUTO} (0) flips auto on/off; any other dir steps by one tier
 * in the direction of its sign.
 */
public record CycleBootsSpeedPacket(int dir) implements CustomPacketPayload {
	/** dir value telling the server to flip auto-ramp on/off. */
	public static final int TOGGLE_AUTO = 0;

	public static final CustomPacketPayload.Type<CycleBootsSpeedPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "cycle_boots_speed"));

	public static final StreamCodec<RegistryFriendlyByteBuf, CycleBootsSpeedPacket> STREAM_CODEC = StreamCodec.of(
		(buf, pkt) -> buf.writeVarInt(pkt.dir()),
		buf -> new CycleBootsSpeedPacket(buf.readVarInt())
	);

	@Override
	public CustomPacketPayload.Type<CycleBootsSpeedPacket> type() {
		return TYPE;
	}

	public static void handle(CycleBootsSpeedPacket pkt, ServerPlayer sp) {
		if (pkt.dir == TOGGLE_AUTO) {
			BootsSpeedRamp.toggleAuto(sp);
		} else {
			BootsSpeedRamp.cycle(sp, pkt.dir > 0 ? 1 : -1);
		}
	}
}
