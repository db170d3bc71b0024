// Stand-in for ProjectE's IItemCharge (NeoForge 1.21): an item with a charge level on its stack.
package moze_intel.projecte.api.capabilities.item;

import net.minecraft.world.item.ItemStack;

public interface IItemCharge {
	int getCharge(ItemStack stack);
}
