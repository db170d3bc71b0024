// Stand-in for ProjectE's PlayerHelper (NeoForge 1.21): swing and attack-cooldown helpers.
package moze_intel.projecte.utils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public final class PlayerHelper {
	private PlayerHelper() {
	}

	public static void swingItem(Player player, InteractionHand hand) {
		player.swing(hand);
	}

	public static void resetCooldown(Player player) {
		player.resetAttackStrengthTicker();
	}
}
