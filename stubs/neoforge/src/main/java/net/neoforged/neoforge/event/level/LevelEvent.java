// Stand-in for NeoForge's LevelEvent (1.21): level load and unload.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
	private final Level level;

	protected LevelEvent(Level level) {
		this.level = level;
	}

	/**
	 * Returns Level; NeoForge's LevelEvent.getLevel returns LevelAccessor.
	 */
	public Level getLevel() {
		return level;
	}

	public static class Load extends LevelEvent {
		public Load(Level level) {
			super(level);
		}
	}

	public static class Unload extends LevelEvent {
		public Unload(Level level) {
			super(level);
		}
	}
}
