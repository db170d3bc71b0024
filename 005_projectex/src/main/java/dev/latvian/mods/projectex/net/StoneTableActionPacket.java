/*
 * Sends an action code and an item stack to the server. Decode reads the fields in the order
 * encode writes them. Handle dispatches to whichever of the two menus the sender has open and
 * ignores the packet otherwise.
 */
package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;
import dev.latvian.mods.projectex.menu.StoneTableMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Action-plus-target packet for Stone Table actions.
 *
 * Forwards the action to the sender's open {@link StoneTableMenu} or
 * {@link ArcaneTabletMenu}.
 */
public record StoneTableActionPacket(int action, ItemStack target) {
	public static void encode(StoneTableActionPacket pkt, FriendlyByteBuf buf) {
		buf.writeVarInt(pkt.action);
		buf.writeItem(pkt.target);
	}

	public static StoneTableActionPacket decode(FriendlyByteBuf buf) {
		return new StoneTableActionPacket(buf.readVarInt(), buf.readItem());
	}

	public static void handle(StoneTableActionPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		// Deferred to the main server thread so the player's container can be read and changed
		// there.
		ctx.enqueueWork(() -> {
			ServerPlayer sender = ctx.getSender();
			// getSender is null when no player sent the packet, and nothing runs then.
			if (sender == null) return;
			AbstractContainerMenu container = sender.containerMenu;
			if (container instanceof StoneTableMenu menu) {
				menu.handleAction(pkt.action, pkt.target);
				return;
			}
			// The Arcane Tablet handles the same actions.
			if (container instanceof ArcaneTabletMenu am) {
				am.handleAction(pkt.action, pkt.target);
			}
		});
		// Marked handled at once, even if the queued work later finds no matching menu.
		ctx.setPacketHandled(true);
	}
}
