// Stand-in for NeoForge's DeferredHolder (1.21): a registry entry looked up by key once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
		return new DeferredHolder<>(key);
	}

	public ResourceLocation getId() {
		return key.location();
	}

	@SuppressWarnings("unchecked")
	private Registry<R> registry() {
		return BuiltInRegistries.registry((ResourceKey<Registry<R>>) (Object) ResourceKey.createRegistryKey(key.registry()));
	}

	/** The registered value; throws before registration. */
	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		// Looks the value up in the registry on every call, while NeoForge's binds a holder once
		// and reuses it.
		R value = registry().get(key.location());

		if (value == null) {
			throw new NullPointerException("Trying to access unbound value: " + key);
		}

		return (T) value;
	}

	@Override
	public R value() {
		return get();
	}

	@Override
	public String toString() {
		return "DeferredHolder{" + key + "}";
	}
}
