// Stand-in for Minecraft's MobEffects (1.21, official names): the vanilla effects the callers name,
// with a few more of each category for the effect list.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only six of Minecraft's effects, each a plain MobEffect with no color, attribute modifiers
 * or per-tick behavior.
 */
public final class MobEffects {
	public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", MobEffectCategory.BENEFICIAL, false);
	public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", MobEffectCategory.BENEFICIAL, false);
	public static final Holder<MobEffect> REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL, false);
	public static final Holder<MobEffect> GLOWING = register("glowing", MobEffectCategory.NEUTRAL, false);
	public static final Holder<MobEffect> POISON = register("poison", MobEffectCategory.HARMFUL, false);
	public static final Holder<MobEffect> HEAL = register("instant_health", MobEffectCategory.BENEFICIAL, true);

	private MobEffects() {
	}

	private static Holder<MobEffect> register(String name, MobEffectCategory category, boolean instant) {
		return BuiltInRegistries.MOB_EFFECT.registerValue(ResourceLocation.withDefaultNamespace(name), new MobEffect(category, instant));
	}
}
