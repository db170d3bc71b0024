// Stand-in for Forge's NetworkEvent (1.20): the Context an older packet's handle method takes -
// the sending player and the game-thread work queue.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class NetworkEvent {
	public static class Context {
		@Nullable
		private final ServerPlayer sender;
		private final Consumer<Runnable> workQueue;

		public Context(@Nullable ServerPlayer sender, Consumer<Runnable> workQueue) {
			this.sender = sender;
			this.workQueue = workQueue;
		}

		@Nullable
		public ServerPlayer getSender() {
			return sender;
		}

		public void enqueueWork(Runnable work) {
			workQueue.accept(work);
		}

		public void setPacketHandled(boolean handled) {
		}
	}
}
