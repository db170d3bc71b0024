// Stand-in for Minecraft's DamageTypeTags (1.21, official names): the damage tags the callers test.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only four of Minecraft's damage-type tags, on a private registry key, not
 * Registries.DAMAGE_TYPE.
 */
public final class DamageTypeTags {
	private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("damage_type"));

	public static final TagKey<DamageType> IS_FIRE = create("is_fire");
	public static final TagKey<DamageType> IS_FALL = create("is_fall");
	public static final TagKey<DamageType> DAMAGES_HELMET = create("damages_helmet");
	public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");

	private DamageTypeTags() {
	}

	private static TagKey<DamageType> create(String name) {
		return TagKey.create(DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}
