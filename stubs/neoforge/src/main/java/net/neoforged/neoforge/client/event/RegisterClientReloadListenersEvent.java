// Stand-in for NeoForge's RegisterClientReloadListenersEvent (1.21): collects the client's resource reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
	private final List<ResourceManagerReloadListener> listeners;

	public RegisterClientReloadListenersEvent(List<ResourceManagerReloadListener> listeners) {
		this.listeners = listeners;
	}

	/**
	 * Takes only a ResourceManagerReloadListener and appends it to the host's list; NeoForge
	 * accepts any PreparableReloadListener.
	 */
	public void registerReloadListener(ResourceManagerReloadListener listener) {
		listeners.add(listener);
	}
}
