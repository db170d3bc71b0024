// Stand-in for ProjectE's CustomEMCParser (NeoForge 1.21): the custom EMC file
// config/ProjectE/custom_emc.json ({"entries": {"<item id>": value}}), read, edited and flushed.
package moze_intel.projecte.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.Object2LongRBTreeMap;
import it.unimi.dsi.fastutil.objects.Object2LongSortedMap;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import moze_intel.projecte.api.nss.NSSItem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

public final class CustomEMCParser {
	public record CustomEMCFile(Object2LongSortedMap<NSSItem> entries) {
	}

	public static CustomEMCFile currentEntries;
	private static boolean dirty;

	private CustomEMCParser() {
	}

	public static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve("ProjectE").resolve("custom_emc.json");
	}

	public static void init(RegistryAccess registryAccess) {
		var entries = new Object2LongRBTreeMap<NSSItem>();

		try {
			if (Files.exists(file())) {
				JsonObject json = JsonParser.parseString(Files.readString(file())).getAsJsonObject();
				// Each key is parsed as a plain item id, so a tag key such as "#minecraft:logs"
				// fails here, while ProjectE's custom EMC file accepts tag entries.
				json.getAsJsonObject("entries").entrySet().forEach(e -> entries.put(new NSSItem(ResourceLocation.parse(e.getKey())), e.getValue().getAsLong()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		currentEntries = new CustomEMCFile(entries);
		dirty = false;
	}

	public static void addToFile(NSSItem nss, long value) {
		currentEntries.entries().put(nss, value);
		dirty = true;
	}

	public static boolean removeFromFile(NSSItem nss) {
		boolean removed = currentEntries.entries().containsKey(nss);
		currentEntries.entries().removeLong(nss);
		dirty |= removed;
		return removed;
	}

	/** Writes the entries if they changed since the last read or flush. */
	public static void flush(RegistryAccess registryAccess) {
		if (!dirty) {
			return;
		}

		var entries = new JsonObject();
		currentEntries.entries().forEach((nss, v) -> entries.addProperty(nss.toString(), v));
		var json = new JsonObject();
		json.add("entries", entries);

		try {
			Files.createDirectories(file().getParent());
			Files.writeString(file(), new GsonBuilder().setPrettyPrinting().create().toJson(json));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		dirty = false;
	}
}
