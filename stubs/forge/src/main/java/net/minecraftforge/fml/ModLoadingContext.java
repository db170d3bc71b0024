// Stand-in for Forge's ModLoadingContext: the mod being constructed and the configs mods register.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	/**
	 * Set by the host before it constructs each mod.
	 */
	public String activeModId;

	/**
	 * By file name; a mod loaded again replaces its earlier config.
	 */
	public final Map<String, ModConfig> configs = new LinkedHashMap<>();

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		ModConfig config = new ModConfig(type, spec, activeModId);
		configs.put(config.getFileName(), config);
	}
}
