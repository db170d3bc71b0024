package dev.latvian.mods.projectex.emc;

import moze_intel.projecte.api.mapper.EMCMapper;
import moze_intel.projecte.api.mapper.IEMCMapper;
import moze_intel.projecte.api.mapper.collector.IMappingCollector;
import moze_intel.projecte.api.nss.NormalizedSimpleStack;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * No-op mapper that registers an entry in ProjectE's EMC mapper config, acting as the master
 * switch for ProjectEX's EMC tweaks. {@link CustomEmcValues#tweaksEnabled()} reads its state.
 */
@EMCMapper
public class ProjectEXEMCMapper implements IEMCMapper<NormalizedSimpleStack, Long> {
	// Last instantiated mapper instance, used by CustomEmcValues to read the config value.
	public static volatile ProjectEXEMCMapper INSTANCE;

	/**
	 * Each construction replaces INSTANCE; until one exists, CustomEmcValues.tweaksEnabled treats
	 * the tweaks as on.
	 */
	public ProjectEXEMCMapper() {
		INSTANCE = this;
	}

	@Override
	public String getName() {
		return "ProjectEXTweaks";
	}

	@Override
	public String getTranslationKey() {
		return "text.projectex.emc_mapper.tweaks";
	}

	@Override
	public String getDescription() {
		return "Master switch for ProjectEX's EMC tweaks: the Fortune-aware ore economy (ore = ingot/2, raw = ore/fortune), the vanilla smelting-time equation, fallback EMC for recipe-less vanilla items, "
			+ "and the forced enchanted book EMC processor. Disable to leave EMC mapping entirely to ProjectE; ProjectEX then also cleans the values it previously wrote out of custom_emc.json (hand-written entries are kept).";
	}

	/**
	 * Adds no mappings, so toggling it changes only what CustomEmcValues writes to
	 * custom_emc.json; turning it off removes owned entries on the next server start.
	 */
	@Override
	public void addMappings(IMappingCollector<NormalizedSimpleStack, Long> mapper, ReloadableServerResources resources, RegistryAccess registryAccess, ResourceManager resourceManager) {
		// No-op: this mapper only exposes the toggle.
	}
}
