/*
 * Serializes a fixed nine-cell recipe grid in which each cell holds alternative item stacks. The
 * encoder writes one count byte per cell, followed by that many optional stacks. The decoder reads
 * them back in the same order into exactly nine arrays.
 */
package dev.latvian.mods.projectex.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Arcane Tablet recipe transfer: nine grid cells, each carrying a list of
 * alternative stacks. Lists are truncated to {@value #MAX_ALTS_PER_CELL} entries
 * when written and clamped to the same count on receipt.
 */
public record ArcaneTabletTransferPayload(ItemStack[][] cells) implements CustomPacketPayload {
	private static final int MAX_ALTS_PER_CELL = 64;
	public static final CustomPacketPayload.Type<ArcaneTabletTransferPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "arcane_tablet_transfer"));

	public static final StreamCodec<RegistryFriendlyByteBuf, ArcaneTabletTransferPayload> STREAM_CODEC = StreamCodec.of(
		(buf, pkt) -> {
			for (int i = 0; i < 9; i++) {
				// Cells that are missing or null are sent as a zero count, so the wire always
				// carries nine counts. For example, a four-cell array sends zero for cells 4
				// through 8.
				var alts = i < pkt.cells.length && pkt.cells[i] != null ? pkt.cells[i] : new ItemStack[0];
				int n = Math.min(alts.length, MAX_ALTS_PER_CELL);
				buf.writeByte(n);
				for (int j = 0; j < n; j++) {
					// Null entries are sent as ItemStack.EMPTY, so decoded cells hold empty stacks
					// rather than nulls.
					ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, alts[j] == null ? ItemStack.EMPTY : alts[j]);
				}
			}
		},
		buf -> {
			var cells = new ItemStack[9][];
			for (int i = 0; i < 9; i++) {
				// Masking reads the count byte as unsigned (0–255) before it is clamped to 64.
				int n = Math.min(buf.readByte() & 0xFF, MAX_ALTS_PER_CELL);
				cells[i] = new ItemStack[n];
				for (int j = 0; j < n; j++) {
					cells[i][j] = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
				}
			}
			return new ArcaneTabletTransferPayload(cells);
		}
	);

	@Override
	public CustomPacketPayload.Type<ArcaneTabletTransferPayload> type() {
		return TYPE;
	}
}
