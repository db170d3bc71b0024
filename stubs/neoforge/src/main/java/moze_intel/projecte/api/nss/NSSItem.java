// Stand-in for ProjectE's NSSItem (NeoForge 1.21): an item by id, ordered by id.
package moze_intel.projecte.api.nss;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public record NSSItem(ResourceLocation id) implements NormalizedSimpleStack, Comparable<NSSItem> {
	public static NSSItem createItem(Item item) {
		return new NSSItem(BuiltInRegistries.ITEM.getKey(item));
	}

	@Override
	public int compareTo(NSSItem o) {
		return id.compareTo(o.id);
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
