// Stand-in for KubeJS's BindingsEvent: the names scripts see, each bound to an object or class.
package dev.latvian.mods.kubejs.script;

import java.util.Map;

public class BindingsEvent {
	private final Map<String, Object> bindings;

	public BindingsEvent(Map<String, Object> bindings) {
		this.bindings = bindings;
	}

	public void add(String name, Object value) {
		bindings.put(name, value);
	}
}
