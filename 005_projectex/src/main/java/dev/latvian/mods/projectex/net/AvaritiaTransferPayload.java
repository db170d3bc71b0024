package dev.latvian.mods.projectex.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Avaritia recipe transfer. On the wire a tier byte and a grid-size byte come
 * first, followed by gridSize * gridSize cells (at most {@value #MAX_CELLS}),
 * each a list of up to {@value #MAX_ALTS_PER_CELL} optional stacks. Oversized
 * lists are truncated when written; both counts are clamped on receipt.
 */
public record AvaritiaTransferPayload(int tier, int gridSize, ItemStack[][] cells) implements CustomPacketPayload {
	private static final int MAX_ALTS_PER_CELL = 16;
	private static final int MAX_CELLS = 81;
	public static final CustomPacketPayload.Type<AvaritiaTransferPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("projectex", "avaritia_transfer"));

	public static final StreamCodec<RegistryFriendlyByteBuf, AvaritiaTransferPayload> STREAM_CODEC = StreamCodec.of(
		(buf, pkt) -> {
			int cellCount = Math.min(pkt.gridSize * pkt.gridSize, MAX_CELLS);
			buf.writeByte(pkt.tier);
			buf.writeByte(pkt.gridSize);
			for (int i = 0; i < cellCount; i++) {
				var alts = i < pkt.cells.length && pkt.cells[i] != null ? pkt.cells[i] : new ItemStack[0];
				int n = Math.min(alts.length, MAX_ALTS_PER_CELL);
				buf.writeByte(n);
				for (int j = 0; j < n; j++) {
					ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, alts[j] == null ? ItemStack.EMPTY : alts[j]);
				}
			}
		},
		buf -> {
			int tier = buf.readByte() & 0xFF;
			int gridSize = buf.readByte() & 0xFF;
			int cellCount = Math.min(gridSize * gridSize, MAX_CELLS);
			var cells = new ItemStack[cellCount][];
			for (int i = 0; i < cellCount; i++) {
				int n = Math.min(buf.readByte() & 0xFF, MAX_ALTS_PER_CELL);
				cells[i] = new ItemStack[n];
				for (int j = 0; j < n; j++) {
					cells[i][j] = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
				}
			}
			return new AvaritiaTransferPayload(tier, gridSize, cells);
		}
	);

	@Override
	public CustomPacketPayload.Type<AvaritiaTransferPayload> type() {
		return TYPE;
	}
}
