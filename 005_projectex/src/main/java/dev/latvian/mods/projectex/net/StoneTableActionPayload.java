/*
 * Sends one Stone Table menu action as an action number plus a stack. The codec writes the action
 * as a var-int, then the stack, which may be empty.
 */
package dev.latvian.mods.projectex.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Single Stone Table menu action, identified by an action number and carrying an
 * optional target stack.
 */
public record StoneTableActionPayload(int action, ItemStack target) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<StoneTableActionPayload> TYPE = new CustomPacketPayload.Type<>(
		ResourceLocation.fromNamespaceAndPath("projectex", "stone_table_action"));
	/**
	 * Wire order follows the composite arguments: action first, then target. The optional stack
	 * codec lets an empty target round-trip.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, StoneTableActionPayload> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT,
		StoneTableActionPayload::action,
		ItemStack.OPTIONAL_STREAM_CODEC,
		StoneTableActionPayload::target,
		StoneTableActionPayload::new
	);

	@Override
	public CustomPacketPayload.Type<StoneTableActionPayload> type() {
		return TYPE;
	}
}
