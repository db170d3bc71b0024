// Stand-in for Minecraft's DamageType (1.21, official names): a kind of damage with the damage tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
