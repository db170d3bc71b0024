// Stand-in for Minecraft's MobEffectCategory (1.21, official names).
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL,
	HARMFUL,
	NEUTRAL
}
