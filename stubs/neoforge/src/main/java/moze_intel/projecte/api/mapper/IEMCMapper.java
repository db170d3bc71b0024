// Stand-in for ProjectE's IEMCMapper (NeoForge 1.21): adds EMC mappings; has a config entry by name.
package moze_intel.projecte.api.mapper;

import moze_intel.projecte.api.mapper.collector.IMappingCollector;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.ResourceManager;

public interface IEMCMapper<S, T> {
	String getName();

	String getTranslationKey();

	String getDescription();

	void addMappings(IMappingCollector<S, T> mapper, ReloadableServerResources resources, RegistryAccess registryAccess, ResourceManager resourceManager);
}
