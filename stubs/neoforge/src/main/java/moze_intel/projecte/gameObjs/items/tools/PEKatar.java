// Stand-in for ProjectE's PEKatar (NeoForge 1.21): a chargeable katar with a mode, both read from the stack.
package moze_intel.projecte.gameObjs.items.tools;

import moze_intel.projecte.api.capabilities.item.IItemCharge;
import moze_intel.projecte.gameObjs.registries.PEDataComponentTypes;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PEKatar extends Item implements IItemCharge {
	private final int numCharges;

	public PEKatar(int numCharges, Properties properties) {
		super(properties.stacksTo(1));
		this.numCharges = numCharges;
	}

	public int getNumCharges() {
		return numCharges;
	}

	@Override
	public int getCharge(ItemStack stack) {
		Integer charge = stack.get(PEDataComponentTypes.CHARGE);
		return charge == null ? 0 : Math.min(charge, numCharges);
	}

	public KatarMode getMode(ItemStack stack) {
		Integer mode = stack.get(PEDataComponentTypes.KATAR_MODE);
		return mode == null ? KatarMode.SLAY_HOSTILE : KatarMode.values()[Math.floorMod(mode, KatarMode.values().length)];
	}

	public enum KatarMode {
		SLAY_HOSTILE,
		SLAY_ALL
	}
}
