// Stand-in for Forge's ModConfig (1.16): a config spec a mod registered, its type and its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;

import java.util.Locale;

public class ModConfig {
	public enum Type {
		SERVER
	}

	private final Type type;
	private final ForgeConfigSpec spec;
	private final String modId;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
		this.type = type;
		this.spec = spec;
		this.modId = modId;
	}

	public Type getType() {
		return type;
	}

	public ForgeConfigSpec getSpec() {
		return spec;
	}

	public String getModId() {
		return modId;
	}

	/**
	 * As Forge names it: {@code <modid>-<type>.toml}.
	 */
	public String getFileName() {
		return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
	}

	/**
	 * Posted on the mod's bus once the config's values have been loaded.
	 */
	public static class ModConfigEvent extends Event {
		private final ModConfig config;

		public ModConfigEvent(ModConfig config) {
			this.config = config;
		}

		public ModConfig getConfig() {
			return config;
		}
	}
}
