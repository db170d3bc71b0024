// Stand-in for Minecraft's Registry (1.21, official names): ids to values in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();
	private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		registry.registerValue(id, value);
		return value;
	}

	public Holder.Reference<T> registerValue(ResourceLocation id, T value) {
		// Only ids are checked for duplicates, and nothing is ever frozen. A value registered
		// again under a new id keeps only its last reference for getKey. Minecraft's registry
		// refuses a repeated value, and any registration after it is frozen.
		if (byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
		}

		var ref = new Holder.Reference<T>(ResourceKey.create(key, id), value);
		byId.put(id, ref);
		byValue.put(value, ref);
		return ref;
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		var ref = byValue.get(value);
		return ref == null ? null : ref.key().location();
	}

	@Nullable
	public T get(ResourceLocation id) {
		var ref = byId.get(id);
		return ref == null ? null : ref.value();
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Holder<T> wrapAsHolder(T value) {
		var ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}

	/** Sets the members of a tag (as the server does from the data's tag files). */
	public void bindTag(TagKey<T> tag, Collection<T> values) {
		tags.put(tag, new LinkedHashSet<>(values));
	}

	public boolean isInTag(TagKey<T> tag, T value) {
		var set = tags.get(tag);
		return set != null && set.contains(value);
	}

	public Set<ResourceLocation> keySet() {
		return byId.keySet();
	}

	@Override
	public Iterator<T> iterator() {
		return byValue.keySet().iterator();
	}
}
