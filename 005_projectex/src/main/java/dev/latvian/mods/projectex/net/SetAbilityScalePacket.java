/*
 * Carries a client's scale value for one ability to the server and stores it on the matching item.
 * The codec writes the kind as a var-int, then the scale as a float. handle uses the kind to pick
 * either one armour slot or the hands, checks the item found there, and only then calls
 * AbilityScale.set.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.util.AbilityScale;
import dev.latvian.mods.projectex.util.HelmetEffects;
import dev.latvian.mods.projectex.util.SelfDestructCooldown;
import dev.latvian.mods.projectex.util.Shockwave;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Client -> server: applies an ability scale value to the currently equipped item.
 *
 * {@code KIND_LIGHTNING}/{@code KIND_NOVA}/{@code KIND_SHOCKWAVE}/{@code KIND_KATAR}
 * target the equipped helmet / chestplate / leggings / held katar (first PEKatar
 * found across the hands). The item is validated before the scale is stored.
 */
public record SetAbilityScalePacket(int kind, float scale) implements CustomPacketPayload {
	/**
	 * Kind numbers are matched exactly in handle, and any other value falls through every branch
	 * with no effect.
	 */
	public static final int KIND_LIGHTNING = 0;
	public static final int KIND_NOVA = 1;
	public static final int KIND_SHOCKWAVE = 2;
	public static final int KIND_KATAR = 3;
	public static final CustomPacketPayload.Type<SetAbilityScalePacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "set_ability_scale"));

	public static final StreamCodec<RegistryFriendlyByteBuf, SetAbilityScalePacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT, SetAbilityScalePacket::kind,
		ByteBufCodecs.FLOAT, SetAbilityScalePacket::scale,
		SetAbilityScalePacket::new);

	@Override
	public CustomPacketPayload.Type<SetAbilityScalePacket> type() {
		return TYPE;
	}

	public static void handle(SetAbilityScalePacket pkt, ServerPlayer sp) {
		// NaN and infinities are rejected before any item is read. Finite values, including
		// negative ones, are passed unchanged to AbilityScale.set.
		if (!Float.isFinite(pkt.scale)) return;
		if (pkt.kind == KIND_LIGHTNING) {
			ItemStack helm = sp.getItemBySlot(EquipmentSlot.HEAD);
			// Only a helmet with a positive HelmetEffects tier receives the scale. An empty head
			// slot or any other helmet leaves everything untouched.
			if (HelmetEffects.tierFor(helm.getItem()) > 0) AbilityScale.set(helm, pkt.scale);
		} else if (pkt.kind == KIND_NOVA) {
			ItemStack chest = sp.getItemBySlot(EquipmentSlot.CHEST);
			// The chestplate qualifies only when its self-destruct cooldown ticks are positive.
			if (SelfDestructCooldown.ticksFor(chest.getItem()) > 0L) AbilityScale.set(chest, pkt.scale);
		} else if (pkt.kind == KIND_SHOCKWAVE) {
			ItemStack legs = sp.getItemBySlot(EquipmentSlot.LEGS);
			// The leggings need a positive Shockwave tier. Otherwise nothing is stored.
			if (Shockwave.tierOf(legs.getItem()) > 0) AbilityScale.set(legs, pkt.scale);
		} else if (pkt.kind == KIND_KATAR) {
			// Hands are visited in InteractionHand order, main hand first. The early return stops
			// at the first katar, so an off-hand katar is scaled only when the main hand holds
			// none.
			for (InteractionHand hand : InteractionHand.values()) {
				ItemStack held = sp.getItemInHand(hand);
				if (held.getItem() instanceof PEKatar) {
					AbilityScale.set(held, pkt.scale);
					return;
				}
			}
		}
	}
}
