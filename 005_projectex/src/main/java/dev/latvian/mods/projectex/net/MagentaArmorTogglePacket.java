/*
 * Client-to-server request carrying one int code. On the server, handle looks at the player's feet
 * slot and flips Step Assist on those boots. This happens only when the code is STEP_ASSIST and
 * BootsSpeedRamp.isPEBoots accepts the boots' item.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.util.BootsSpeedRamp;
import dev.latvian.mods.projectex.util.StepAssist;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Client -> server: toggles one of the worn armor's switches, chosen by {@code toggle}
 * (1 is the boots' Step Assist).
 */
public record MagentaArmorTogglePacket(int toggle) implements CustomPacketPayload {
	public static final int STEP_ASSIST = 1;
	public static final CustomPacketPayload.Type<MagentaArmorTogglePacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "magenta_armor_toggle"));

	/**
	 * Encodes the toggle code as a VarInt, so a small code such as 1 takes a single byte.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MagentaArmorTogglePacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT, MagentaArmorTogglePacket::toggle,
		MagentaArmorTogglePacket::new);

	@Override
	public CustomPacketPayload.Type<MagentaArmorTogglePacket> type() {
		return TYPE;
	}

	/**
	 * Runs on the server thread, queued by ProjectEXNet through enqueueWork. Any code other than
	 * STEP_ASSIST does nothing, as does a feet item that isPEBoots rejects.
	 */
	public static void handle(MagentaArmorTogglePacket pkt, ServerPlayer sp) {
		ItemStack boots = sp.getItemBySlot(EquipmentSlot.FEET);

		if (pkt.toggle == STEP_ASSIST) {
			if (BootsSpeedRamp.isPEBoots(boots.getItem())) StepAssist.toggle(boots);
		}
	}
}
