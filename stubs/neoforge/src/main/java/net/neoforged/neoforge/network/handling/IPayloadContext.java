// Stand-in for NeoForge's IPayloadContext (1.21): the player a payload came from or went to.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();

	/** Runs the work on the game thread; the stand-in runs it at once. */
	default void enqueueWork(Runnable work) {
		work.run();
	}
}
