package dev.latvian.mods.projectex.net;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Transfers a spatial grid of per-cell alternative item lists to the Arcane Tablet
 * in a single packet.
 *
 * <p>Wire format:
 * <pre>{@code
 *   byte  tier
 *   byte  gridSize
 *   for each cell (gridSize * gridSize, capped at 81):
 *     byte altCount (capped at 16)
 *     for each alternative:
 *       item-stack
 * }</pre>
 *
 * <p>Ignored if the player's open container is not {@link ArcaneTabletMenu}; otherwise calls through to
 * {@link ArcaneTabletMenu#applyAvaritiaTransfer}.
 */
public class AvaritiaTransferPacket {
    private static final int MAX_ALTS_PER_CELL = 16;
    private static final int MAX_CELLS = 81;

    public final int tier;
    public final int gridSize;
    public final ItemStack[][] cells;

    public AvaritiaTransferPacket(int tier, int gridSize, ItemStack[][] cells) {
        this.tier = tier;
        this.gridSize = gridSize;
        this.cells = cells;
    }

    public static void encode(AvaritiaTransferPacket pkt, FriendlyByteBuf buf) {
        // decode applies the same cap, so both ends agree on the cell count. Example: gridSize 10
        // gives 100 cells, which is capped to 81.
        int cellCount = Math.min(pkt.gridSize * pkt.gridSize, MAX_CELLS);
        buf.writeByte(pkt.tier);
        buf.writeByte(pkt.gridSize);
        for (int i = 0; i < cellCount; i++) {
            // Cells that are missing or null are written as zero alternatives, so exactly
            // cellCount count bytes are always written.
            ItemStack[] alts = i < pkt.cells.length && pkt.cells[i] != null ? pkt.cells[i] : new ItemStack[0];
            int n = Math.min(alts.length, MAX_ALTS_PER_CELL);
            buf.writeByte(n);
            for (int j = 0; j < n; j++) {
                // Null entries are sent as the empty stack so that every counted slot writes one
                // item.
                buf.writeItem(alts[j] == null ? ItemStack.EMPTY : alts[j]);
            }
        }
    }

    public static AvaritiaTransferPacket decode(FriendlyByteBuf buf) {
        // The & 0xFF mask reads an unsigned byte in the range 0 to 255, because writeByte keeps
        // only the low 8 bits of tier and gridSize.
        int tier = buf.readByte() & 0xFF;
        int gridSize = buf.readByte() & 0xFF;
        // This must match encode's cap or the reader falls out of step with the byte stream.
        int cellCount = Math.min(gridSize * gridSize, MAX_CELLS);
        ItemStack[][] cells = new ItemStack[cellCount][];
        for (int i = 0; i < cellCount; i++) {
            int n = Math.min(buf.readByte() & 0xFF, MAX_ALTS_PER_CELL);
            cells[i] = new ItemStack[n];
            for (int j = 0; j < n; j++) {
                cells[i][j] = buf.readItem();
            }
        }
        return new AvaritiaTransferPacket(tier, gridSize, cells);
    }

    public static void handle(AvaritiaTransferPacket pkt, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // The menu lookup and transfer run in enqueued work, not directly in the network callback.
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            if (sp == null) return;
            AbstractContainerMenu container = sp.containerMenu;
            if (container instanceof ArcaneTabletMenu menu) {
                menu.applyAvaritiaTransfer(sp, pkt.tier, pkt.cells);
            }
        });
        ctx.setPacketHandled(true);
    }
}
