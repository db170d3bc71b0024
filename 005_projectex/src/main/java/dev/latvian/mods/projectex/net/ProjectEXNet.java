/*
 * Wires the mod's networking. register declares each payload with its codec and handler under
 * protocol version "1": client-to-server requests plus one server-to-client bolt colour. Most
 * handlers queue their work on the main thread with enqueueWork. Two payloads are instead
 * rewrapped into older packet classes and given a NetworkEvent.Context adapted from the NeoForge
 * context. sendToServer and sendToTracking only forward to PacketDistributor.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Registers the mod's payloads and their handlers, and sends payloads.
 */
public final class ProjectEXNet {
	private ProjectEXNet() {
	}

	public static void register(RegisterPayloadHandlersEvent evt) {
		// The version string that client and server compare for these payloads. Changing it makes
		// sides with different values unable to exchange them.
		var registrar = evt.registrar("1");
		// These handlers cast ctx.player() to ServerPlayer, which holds because playToServer
		// payloads are only received on the server. enqueueWork moves the handling from the
		// network thread to the main thread.
		registrar.playToServer(CycleBootsSpeedPacket.TYPE, CycleBootsSpeedPacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> CycleBootsSpeedPacket.handle(pkt, (ServerPlayer) ctx.player())));
		registrar.playToServer(SetAbilityScalePacket.TYPE, SetAbilityScalePacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> SetAbilityScalePacket.handle(pkt, (ServerPlayer) ctx.player())));
		registrar.playToServer(SetHelmetEffectsPacket.TYPE, SetHelmetEffectsPacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> SetHelmetEffectsPacket.handle(pkt, (ServerPlayer) ctx.player())));
		registrar.playToServer(SetBootsSpeedPacket.TYPE, SetBootsSpeedPacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> SetBootsSpeedPacket.handle(pkt, (ServerPlayer) ctx.player())));
		registrar.playToServer(MagentaArmorTogglePacket.TYPE, MagentaArmorTogglePacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> MagentaArmorTogglePacket.handle(pkt, (ServerPlayer) ctx.player())));
		// The two payloads below hand on to the server handling of their older packet forms.
		registrar.playToServer(StoneTableActionPayload.TYPE, StoneTableActionPayload.STREAM_CODEC, (pkt, ctx) -> StoneTableActionPacket.handle(new StoneTableActionPacket(pkt.action(), pkt.target()), () -> context(ctx)));
		// Unlike the other handlers, this one and the StoneTableActionPayload one above call no
		// enqueueWork here. The older handle methods get context(ctx), whose Context carries
		// ctx::enqueueWork for them.
		registrar.playToServer(AvaritiaTransferPayload.TYPE, AvaritiaTransferPayload.STREAM_CODEC, (pkt, ctx) -> AvaritiaTransferPacket.handle(new AvaritiaTransferPacket(pkt.tier(), pkt.gridSize(), pkt.cells()), () -> context(ctx)));
		// Vanilla crafting transfer: the same grid fill as the Avaritia tiers, at tier 0.
		registrar.playToServer(ArcaneTabletTransferPayload.TYPE, ArcaneTabletTransferPayload.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> {
			// If the player has closed the tablet, or has another menu open by the time the work
			// runs, nothing happens. Tier 0 passes the menu's eclipse check, so this works on
			// either tablet.
			if (ctx.player().containerMenu instanceof ArcaneTabletMenu menu) {
				menu.applyAvaritiaTransfer((ServerPlayer) ctx.player(), 0, pkt.cells());
			}
		}));
		registrar.playToServer(UseAbilityPacket.TYPE, UseAbilityPacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> UseAbilityPacket.handle(pkt, (ServerPlayer) ctx.player())));
		// Client side: records the colour under the bolt's UUID in ColoredLightningPacket.COLORS,
		// on the main thread.
		registrar.playToClient(ColoredLightningPacket.TYPE, ColoredLightningPacket.STREAM_CODEC, (pkt, ctx) -> ctx.enqueueWork(() -> ColoredLightningPacket.COLORS.put(pkt.bolt(), pkt.argb())));
	}

	/**
	 * Adapts the NeoForge context. The sender is the ServerPlayer when ctx.player() is one, else
	 * null, and work given to the Context is forwarded to ctx.enqueueWork.
	 */
	private static NetworkEvent.Context context(IPayloadContext ctx) {
		return new NetworkEvent.Context(ctx.player() instanceof ServerPlayer sp ? sp : null, ctx::enqueueWork);
	}

	public static void sendToServer(CustomPacketPayload payload) {
		PacketDistributor.sendToServer(payload);
	}

	/**
	 * Sends to the players whose clients track the entity, as the ColoredLightningPacket colour
	 * for a bolt is meant to reach them.
	 */
	public static void sendToTracking(Entity entity, CustomPacketPayload payload) {
		PacketDistributor.sendToPlayersTrackingEntity(entity, payload);
	}
}
