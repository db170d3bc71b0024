// Stand-in for Minecraft's MobEffectInstance (1.21, official names): an effect on an entity, with
// level and duration (-1 is infinite).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private final int duration;
	private final int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isInfiniteDuration() {
		return duration == -1;
	}

	@Override
	public String toString() {
		return effect.value().getDescriptionId() + " x" + (amplifier + 1) + (isInfiniteDuration() ? " (infinite)" : ", " + duration);
	}
}
