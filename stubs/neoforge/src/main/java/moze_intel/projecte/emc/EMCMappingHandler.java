// Stand-in for ProjectE's EMCMappingHandler (NeoForge 1.21): the EMC value map, rebuilt by map()
// from the base values and the custom EMC file (which wins).
package moze_intel.projecte.emc;

import java.util.LinkedHashMap;
import java.util.Map;

import moze_intel.projecte.config.CustomEMCParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;

public final class EMCMappingHandler {
	/** Values before the custom file; the host fills them. */
	public static final Map<Item, Long> BASE_VALUES = new LinkedHashMap<>();
	private static final Map<Item, Long> VALUES = new LinkedHashMap<>();

	private EMCMappingHandler() {
	}

	public static long getValue(Item item) {
		return VALUES.getOrDefault(item, 0L);
	}

	public static Map<Item, Long> values() {
		return VALUES;
	}

	public static void map(ReloadableServerResources resources, RegistryAccess registryAccess, ResourceManager resourceManager) {
		VALUES.clear();
		VALUES.putAll(BASE_VALUES);

		if (CustomEMCParser.currentEntries != null) {
			CustomEMCParser.currentEntries.entries().forEach((nss, value) -> {
				var item = BuiltInRegistries.ITEM.get(nss.id());
				if (item != null) {
					VALUES.put(item, value);
				}
			});
		}

		VALUES.values().removeIf(v -> v <= 0);
	}
}
