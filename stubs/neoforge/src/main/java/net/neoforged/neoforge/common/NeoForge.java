// Stand-in for NeoForge's NeoForge (1.21): the game event bus (the served net.neoforged bus, keeping its listeners' event types).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

import standin.neoforge.RecordingEventBus;

public final class NeoForge {
	public static final IEventBus EVENT_BUS = new RecordingEventBus();

	private NeoForge() {
	}
}
