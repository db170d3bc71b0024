// Stand-in for NeoForge's ModList (1.21): the ids of the loaded mods.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();

	/** Mod ids the host has loaded (it adds the stand-in programs it carries, too). */
	public final Set<String> ids = new LinkedHashSet<>();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return ids.contains(modId);
	}
}
