// Stand-in for ProjectE's EMCMappingHandler (NeoForge 1.21): the EMC value map, rebuilt by map()
// from the base values (config/ProjectE/base_emc.json, {"<item id>": value}), the enabled mappers
// and the custom EMC file (which wins); a stack's value goes through the enabled processors.
package moze_intel.projecte.emc;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.mapper.IEMCMapper;
import moze_intel.projecte.api.nss.NSSItem;
import moze_intel.projecte.api.nss.NormalizedSimpleStack;
import moze_intel.projecte.config.CustomEMCParser;
import moze_intel.projecte.config.MappingConfig;
import moze_intel.projecte.emc.components.processor.EnchantmentProcessor;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.FMLPaths;

public final class EMCMappingHandler {
	private static final Map<Item, Long> VALUES = new LinkedHashMap<>();
	/** What the scans found (ProjectE's own enchantment processor first). */
	public static final List<IEMCMapper<NormalizedSimpleStack, Long>> MAPPERS = new ArrayList<>();
	public static final List<IDataComponentProcessor> PROCESSORS = new ArrayList<>(List.of(new EnchantmentProcessor()));

	private EMCMappingHandler() {
	}

	public static long getValue(Item item) {
		return VALUES.getOrDefault(item, 0L);
	}

	/** The item's value changed by each enabled processor in turn (given only the persistent components when it uses those). */
	public static long getValue(ItemInfo info) throws ArithmeticException {
		long emc = getValue(info.getItem());
		for (var p : PROCESSORS) {
			if (emc > 0 && MappingConfig.isEnabled(p)) {
				emc = p.recalculateEMC(p.usePersistentComponents() ? persistentInfo(info) : info, emc);
			}
		}
		return emc;
	}

	/** The item with only the components that the enabled processors with persistent components keep. */
	public static ItemInfo persistentInfo(ItemInfo info) {
		var builder = DataComponentPatch.builder();
		for (var p : PROCESSORS) {
			if (MappingConfig.isEnabled(p) && MappingConfig.hasPersistent(p)) {
				p.collectPersistentComponents(info, builder);
			}
		}
		return new ItemInfo(info.getItem(), builder.build());
	}

	public static void map(ReloadableServerResources resources, RegistryAccess registryAccess, ResourceManager resourceManager) {
		VALUES.clear();
		Path base = FMLPaths.CONFIGDIR.get().resolve("ProjectE").resolve("base_emc.json");

		try {
			if (Files.exists(base)) {
				JsonParser.parseString(Files.readString(base)).getAsJsonObject().entrySet().forEach(e -> put(new NSSItem(ResourceLocation.parse(e.getKey())), e.getValue().getAsLong()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		for (var mapper : MAPPERS) {
			if (MappingConfig.isEnabled(mapper)) {
				mapper.addMappings(EMCMappingHandler::put, resources, registryAccess, resourceManager);
			}
		}

		if (CustomEMCParser.currentEntries != null) {
			CustomEMCParser.currentEntries.entries().forEach(EMCMappingHandler::put);
		}

		VALUES.values().removeIf(v -> v <= 0);
	}

	private static void put(NormalizedSimpleStack nss, long value) {
		var item = BuiltInRegistries.ITEM.get(((NSSItem) nss).id());
		if (item != null) {
			VALUES.put(item, value);
		}
	}
}
