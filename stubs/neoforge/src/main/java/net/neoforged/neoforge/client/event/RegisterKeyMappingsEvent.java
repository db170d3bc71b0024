// Stand-in for NeoForge's RegisterKeyMappingsEvent (1.21): collects the client's key mappings.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	private final List<KeyMapping> keys;

	public RegisterKeyMappingsEvent(List<KeyMapping> keys) {
		this.keys = keys;
	}

	/**
	 * Appends to the host's list instead of the game options' key mappings.
	 */
	public void register(KeyMapping key) {
		keys.add(key);
	}
}
