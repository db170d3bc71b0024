// Stand-in for NeoForge's NeoForge (1.21): the game event bus (the served net.neoforged bus).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

	private NeoForge() {
	}
}
