// Stand-in for Forge's WandererTradesEvent (1.20): posted on the Forge bus with the wandering trader's
// trade pools, for mods to add to.
package net.minecraftforge.event.village;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

import java.util.List;

public class WandererTradesEvent extends Event {
	private final List<VillagerTrades.ItemListing> generic;

	public WandererTradesEvent(List<VillagerTrades.ItemListing> generic) {
		this.generic = generic;
	}

	/** The common pool. */
	public List<VillagerTrades.ItemListing> getGenericTrades() {
		return generic;
	}
}
