// Stand-in for ProjectE's MappingConfig (NeoForge 1.21): enabled and persistent flags per mapper and processor, by name,
// read from config/ProjectE/mapping.json ({"<name>": {"enabled": flag, "persistent": flag}}); absent entries keep their defaults.
package moze_intel.projecte.config;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.mapper.IEMCMapper;

import net.neoforged.fml.loading.FMLPaths;

public final class MappingConfig {
	public static final Map<String, Boolean> ENABLED = new LinkedHashMap<>();
	public static final Map<String, Boolean> PERSISTENT = new LinkedHashMap<>();

	private MappingConfig() {
	}

	/** Reads the flags from the file; without it every entry keeps its default. */
	public static void load() {
		ENABLED.clear();
		PERSISTENT.clear();
		Path file = FMLPaths.CONFIGDIR.get().resolve("ProjectE").resolve("mapping.json");

		try {
			if (Files.exists(file)) {
				JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(e -> {
					var flags = e.getValue().getAsJsonObject();
					if (flags.has("enabled")) {
						ENABLED.put(e.getKey(), flags.get("enabled").getAsBoolean());
					}
					if (flags.has("persistent")) {
						PERSISTENT.put(e.getKey(), flags.get("persistent").getAsBoolean());
					}
				});
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static boolean isEnabled(IEMCMapper<?, ?> mapper) {
		return ENABLED.getOrDefault(mapper.getName(), true);
	}

	public static boolean isEnabled(IDataComponentProcessor processor) {
		return ENABLED.getOrDefault(processor.getName(), true);
	}

	public static boolean hasPersistent(IDataComponentProcessor processor) {
		return PERSISTENT.getOrDefault(processor.getName(), processor.hasPersistentComponents());
	}
}
