// Stand-in for Minecraft's Bootstrap (1.21, official names): registers the vanilla content (and the
// ProjectE stand-in's data components) before mods load.
package net.minecraft.server;

import moze_intel.projecte.gameObjs.registries.PEDataComponentTypes;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (done) {
			return;
		}

		done = true;
		// Reading a field of each class runs its registrations.
		var all = new Object[] {Blocks.AIR, Items.AIR, MobEffects.NIGHT_VISION, DataComponents.CUSTOM_DATA, PEDataComponentTypes.CHARGE};
	}
}
