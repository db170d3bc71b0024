// Stand-in for Minecraft's EntityType (1.21, official names): makes entities of one kind.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class EntityType<T extends Entity> {
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);
	public static final EntityType<Entity> PLAYER = new EntityType<>("player", null);
	public static final EntityType<Entity> ITEM = new EntityType<>("item", null);
	public static final EntityType<Entity> TNT = new EntityType<>("tnt", null);
	public static final EntityType<Entity> MOB = new EntityType<>("mob", null);

	private final String name;
	@Nullable
	private final BiFunction<EntityType<T>, Level, T> factory;

	public EntityType(String name, @Nullable BiFunction<EntityType<T>, Level, T> factory) {
		this.name = name;
		this.factory = factory;
	}

	@Nullable
	public T create(Level level) {
		// Types made without a factory (item, tnt and mob here) give null, while Minecraft's item
		// and TNT types make entities.
		return factory == null ? null : factory.apply(this, level);
	}

	@Override
	public String toString() {
		return name;
	}
}
