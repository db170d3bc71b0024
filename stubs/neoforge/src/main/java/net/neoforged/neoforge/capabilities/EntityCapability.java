// Stand-in for NeoForge's EntityCapability (1.21): an object an entity offers, made once per
// entity by the factory its provider gave.
package net.neoforged.neoforge.capabilities;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public final class EntityCapability<T, C> {
	private final Function<Entity, ? extends T> factory;

	private EntityCapability(Function<Entity, ? extends T> factory) {
		this.factory = factory;
	}

	public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Function<Entity, ? extends T> factory) {
		return new EntityCapability<>(factory);
	}

	@Nullable
	public T create(Entity entity) {
		return factory.apply(entity);
	}
}
