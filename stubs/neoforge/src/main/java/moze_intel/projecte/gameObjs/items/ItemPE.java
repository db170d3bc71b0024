// Stand-in for ProjectE's ItemPE (NeoForge 1.21): fuel for item abilities, paid from the player's EMC.
package moze_intel.projecte.gameObjs.items;

import java.math.BigInteger;

import moze_intel.projecte.api.capabilities.PECapabilities;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemPE {
	private ItemPE() {
	}

	/** True when the player's EMC covers the amount; takes it when shouldRemove. */
	public static boolean consumeFuel(Player player, ItemStack stack, long amount, boolean shouldRemove) {
		if (amount <= 0) {
			return true;
		}

		var provider = player.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
		var cost = BigInteger.valueOf(amount);

		if (provider == null || provider.getEmc().compareTo(cost) < 0) {
			return false;
		}

		if (shouldRemove) {
			provider.setEmc(provider.getEmc().subtract(cost));
		}

		return true;
	}
}
