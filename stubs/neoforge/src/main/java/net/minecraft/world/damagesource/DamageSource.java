// Stand-in for Minecraft's DamageSource (1.21, official names): a damage type.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
	private final Holder<DamageType> type;

	/**
	 * Drops causingEntity, which Minecraft's DamageSource keeps for getEntity.
	 */
	public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) {
		this.type = type;
	}

	public boolean is(TagKey<DamageType> tag) {
		return type.value().tags().contains(tag);
	}

	@Override
	public String toString() {
		return "DamageSource (" + type.value().msgId() + ")";
	}
}
