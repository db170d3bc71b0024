// Stand-in for ProjectE's IEMCProxy (NeoForge 1.21): reads EMC values from the value map (a stack's through the processors).
package moze_intel.projecte.api.proxy;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.emc.EMCMappingHandler;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IEMCProxy {
	IEMCProxy INSTANCE = new IEMCProxy() {
	};

	default long getValue(Item item) {
		return EMCMappingHandler.getValue(item);
	}

	/** One item's value with its components; 0 for an empty stack. */
	default long getValue(ItemStack stack) {
		return stack.isEmpty() ? 0 : EMCMappingHandler.getValue(ItemInfo.fromStack(stack));
	}

	default boolean hasValue(Item item) {
		return getValue(item) > 0;
	}
}
