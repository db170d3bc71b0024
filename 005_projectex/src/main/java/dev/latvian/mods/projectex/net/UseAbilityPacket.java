/*
 * Sends an ability key press, named by an integer kind, to the server-side effect for what the
 * player wears or holds. Shockwave and katar kinds run at once, with no cooldown tracked in this
 * class. Lightning and self-destruct first check a per-player ready time kept in READY, then try
 * the helmet or chestplate handler. Only a handler that recognised the worn piece arms the next
 * cooldown. A kind that matches none of the four constants does nothing.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.item.armor.*;
import dev.latvian.mods.projectex.util.KatarAbility;
import dev.latvian.mods.projectex.util.LightningCooldown;
import dev.latvian.mods.projectex.util.SelfDestructCooldown;
import dev.latvian.mods.projectex.util.Shockwave;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;

/**
 * Client -> server: an ability key was pressed. {@code kind} is one of {@link SetAbilityScalePacket}'s kinds: the worn
 * helmet's lightning, the chestplate's self-destruct (each with its tier's cooldown), the leggings' shockwave or the
 * held katar's sweep.
 */
public record UseAbilityPacket(int kind) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<UseAbilityPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "use_ability"));

	/**
	 * The kind goes over the wire as a VarInt and is compared against SetAbilityScalePacket's
	 * constants, so both packets must agree on the numbering.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, UseAbilityPacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT, UseAbilityPacket::kind,
		UseAbilityPacket::new);

	// Per player: the game time from which lightning [0] and self-destruct [1] may fire again.
	private static final Map<UUID, long[]> READY = new ConcurrentHashMap<>();

	@Override
	public CustomPacketPayload.Type<UseAbilityPacket> type() {
		return TYPE;
	}

	public static void handle(UseAbilityPacket pkt, ServerPlayer sp) {
		if (pkt.kind == SetAbilityScalePacket.KIND_SHOCKWAVE) {
			Shockwave.fire(sp);
		} else if (pkt.kind == SetAbilityScalePacket.KIND_KATAR) {
			// InteractionHand.values() lists MAIN_HAND before OFF_HAND, so a katar in the main
			// hand wins when both hands hold one. The return stops a second swing.
			for (InteractionHand hand : InteractionHand.values()) {
				if (sp.getItemInHand(hand).getItem() instanceof PEKatar) {
					KatarAbility.swing(sp, sp.getItemInHand(hand), hand);
					return;
				}
			}
		} else if (pkt.kind == SetAbilityScalePacket.KIND_LIGHTNING || pkt.kind == SetAbilityScalePacket.KIND_NOVA) {
			boolean lightning = pkt.kind == SetAbilityScalePacket.KIND_LIGHTNING;
			long now = sp.level().getGameTime();
			// The entry is created on first use with both slots at 0, so a player's first press
			// passes the time check at any game time of zero or more.
			long[] ready = READY.computeIfAbsent(sp.getUUID(), k -> new long[2]);

			Item worn = sp.getItemBySlot(lightning ? EquipmentSlot.HEAD : EquipmentSlot.CHEST).getItem();

			// The array index is the kind value itself, which fits READY's lightning-at-0,
			// self-destruct-at-1 layout only while those two kinds equal 0 and 1. The &&
			// short-circuits, so during a cooldown neither handler runs.
			if (now >= ready[pkt.kind] && (lightning ? zap(worn, sp) : explode(worn, sp))) {
				// The cooldown length comes from the worn item. For example, a press at game time
				// 1000 with a 30-tick cooldown is next accepted from game time 1030.
				ready[pkt.kind] = now + (lightning ? LightningCooldown.ticksFor(worn) : SelfDestructCooldown.ticksFor(worn));
			}
		}
	}

	/** The worn EX helmet's zap; false for any other head item. */
	private static boolean zap(Item helm, ServerPlayer sp) {
		// Each branch runs the matching helmet class's static zap. An item that is none of the ten
		// returns false, so a bare head or foreign helmet stores no cooldown.
		if (helm instanceof PinkGemHelmet) PinkGemHelmet.doZap(sp);
		else if (helm instanceof PurpleGemHelmet) PurpleGemHelmet.doZap(sp);
		else if (helm instanceof BlueGemHelmet) BlueGemHelmet.doZap(sp);
		else if (helm instanceof CyanGemHelmet) CyanGemHelmet.doZap(sp);
		else if (helm instanceof GreenGemHelmet) GreenGemHelmet.doZap(sp);
		else if (helm instanceof LimeGemHelmet) LimeGemHelmet.doZap(sp);
		else if (helm instanceof YellowGemHelmet) YellowGemHelmet.doZap(sp);
		else if (helm instanceof OrangeGemHelmet) OrangeGemHelmet.doZap(sp);
		else if (helm instanceof WhiteGemHelmet) WhiteGemHelmet.doZap(sp);
		else if (helm instanceof FadingHelmet) FadingHelmet.doZap(sp);
		else return false;
		return true;
	}

	/** The worn EX chestplate's self-destruct; false for any other chest item. */
	private static boolean explode(Item chest, ServerPlayer sp) {
		// Same shape as zap: ten chestplate classes, each with its static self-destruct. Any other
		// item returns false, and READY stays unchanged.
		if (chest instanceof PinkGemChestplate) PinkGemChestplate.doExplode(sp);
		else if (chest instanceof PurpleGemChestplate) PurpleGemChestplate.doExplode(sp);
		else if (chest instanceof BlueGemChestplate) BlueGemChestplate.doExplode(sp);
		else if (chest instanceof CyanGemChestplate) CyanGemChestplate.doExplode(sp);
		else if (chest instanceof GreenGemChestplate) GreenGemChestplate.doExplode(sp);
		else if (chest instanceof LimeGemChestplate) LimeGemChestplate.doExplode(sp);
		else if (chest instanceof YellowGemChestplate) YellowGemChestplate.doExplode(sp);
		else if (chest instanceof OrangeGemChestplate) OrangeGemChestplate.doExplode(sp);
		else if (chest instanceof WhiteGemChestplate) WhiteGemChestplate.doExplode(sp);
		else if (chest instanceof FadingChestplate) FadingChestplate.doExplode(sp);
		else return false;
		return true;
	}
}
