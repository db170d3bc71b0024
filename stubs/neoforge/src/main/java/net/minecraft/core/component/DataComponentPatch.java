// Stand-in for Minecraft's DataComponentPatch (1.21, official names): the components a stack sets.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only set values are held here; Minecraft's patch can also mark a component as removed.
 */
public final class DataComponentPatch {
	public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

	final Map<DataComponentType<?>, Object> values;

	DataComponentPatch(Map<DataComponentType<?>, Object> values) {
		this.values = values;
	}

	public static DataComponentPatch of(Map<DataComponentType<?>, Object> values) {
		return values.isEmpty() ? EMPTY : new DataComponentPatch(new LinkedHashMap<>(values));
	}

	public Map<DataComponentType<?>, Object> values() {
		return values;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DataComponentPatch p && p.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			values.put(type, value);
			return this;
		}

		public DataComponentPatch build() {
			return DataComponentPatch.of(values);
		}
	}
}
