// Stand-in for ProjectE's MappingConfig (NeoForge 1.21): enabled and persistent flags per mapper and processor, by name.
package moze_intel.projecte.config;

import java.util.LinkedHashMap;
import java.util.Map;

import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.api.mapper.IEMCMapper;

public final class MappingConfig {
	public static final Map<String, Boolean> ENABLED = new LinkedHashMap<>();
	public static final Map<String, Boolean> PERSISTENT = new LinkedHashMap<>();

	private MappingConfig() {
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
