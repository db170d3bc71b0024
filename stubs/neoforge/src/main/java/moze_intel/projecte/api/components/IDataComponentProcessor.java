// Stand-in for ProjectE's IDataComponentProcessor (NeoForge 1.21): changes a stack's EMC by its components.
package moze_intel.projecte.api.components;

import moze_intel.projecte.api.ItemInfo;

import net.minecraft.core.component.DataComponentPatch;

public interface IDataComponentProcessor {
	String getName();

	String getTranslationKey();

	String getDescription();

	default boolean hasPersistentComponents() {
		return false;
	}

	default boolean usePersistentComponents() {
		return hasPersistentComponents();
	}

	long recalculateEMC(ItemInfo info, long startingEMC) throws ArithmeticException;

	default void collectPersistentComponents(ItemInfo info, DataComponentPatch.Builder builder) {
	}
}
