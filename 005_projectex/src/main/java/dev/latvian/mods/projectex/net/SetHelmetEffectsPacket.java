package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.util.HelmetEffects;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Client sends the full id -> level map of selected helmet effects. The server
 * checks that an effect-granting helmet is worn, overwrites the stored map, and
 * removes effects that were dropped via {@link HelmetEffects#removeDropped}.
 */
public record SetHelmetEffectsPacket(Map<ResourceLocation, Integer> effects) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<SetHelmetEffectsPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "set_helmet_effects"));

	// Decoding reads every entry and keeps at most 32.
	public static final StreamCodec<RegistryFriendlyByteBuf, SetHelmetEffectsPacket> STREAM_CODEC = StreamCodec.of(
		(buf, pkt) -> {
			buf.writeVarInt(pkt.effects.size());
			for (Map.Entry<ResourceLocation, Integer> e : pkt.effects.entrySet()) {
				buf.writeResourceLocation(e.getKey());
				buf.writeVarInt(e.getValue());
			}
		},
		buf -> {
			int size = buf.readVarInt();
			Map<ResourceLocation, Integer> map = new LinkedHashMap<>();
			for (int i = 0; i < size; i++) {
				ResourceLocation id = buf.readResourceLocation();
				int level = buf.readVarInt();
				if (i < 32) map.put(id, level);
			}
			return new SetHelmetEffectsPacket(map);
		}
	);

	@Override
	public CustomPacketPayload.Type<SetHelmetEffectsPacket> type() {
		return TYPE;
	}

	public static void handle(SetHelmetEffectsPacket pkt, ServerPlayer sp) {
		ItemStack helm = sp.getItemBySlot(EquipmentSlot.HEAD);
		if (HelmetEffects.tierFor(helm.getItem()) <= 0) return;

		Map<ResourceLocation, Integer> before = HelmetEffects.read(helm);
		HelmetEffects.write(helm, pkt.effects);
		HelmetEffects.removeDropped(sp, before, HelmetEffects.read(helm));
	}
}
