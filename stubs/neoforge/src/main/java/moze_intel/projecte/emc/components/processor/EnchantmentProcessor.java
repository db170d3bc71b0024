// Stand-in for ProjectE's EnchantmentProcessor (NeoForge 1.21): the enchantment EMC processor (its
// config entry and persistent-components switch).
package moze_intel.projecte.emc.components.processor;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.components.IDataComponentProcessor;

public class EnchantmentProcessor implements IDataComponentProcessor {
	@Override
	public String getName() {
		return "EnchantmentProcessor";
	}

	@Override
	public String getTranslationKey() {
		return "processor.projecte.enchantment";
	}

	@Override
	public String getDescription() {
		return "The enchantment processor.";
	}

	@Override
	public boolean hasPersistentComponents() {
		return true;
	}

	@Override
	public boolean usePersistentComponents() {
		return false;
	}

	/**
	 * recalculateEMC returns startingEMC unchanged here; ProjectE's processor adds EMC for
	 * enchantments.
	 */
	@Override
	public long recalculateEMC(ItemInfo info, long startingEMC) {
		return startingEMC;
	}
}
