// Stand-in for Minecraft's VillagerTrades (1.20): holds the type of a trade offer a trader can make.
package net.minecraft.world.entity.npc;

public class VillagerTrades {
	public interface ItemListing {
	}
}
