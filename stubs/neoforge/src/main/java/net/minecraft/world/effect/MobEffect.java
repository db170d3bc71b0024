// Stand-in for Minecraft's MobEffect (1.21, official names): a status effect kind.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

/**
 * Minecraft's constructor takes a color instead of this flag, and instant effects there override
 * isInstantenous.
 */
public class MobEffect {
	private final MobEffectCategory category;
	private final boolean instantenous;

	public MobEffect(MobEffectCategory category, boolean instantenous) {
		this.category = category;
		this.instantenous = instantenous;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public boolean isInstantenous() {
		return instantenous;
	}

	public String getDescriptionId() {
		var id = BuiltInRegistries.MOB_EFFECT.getKey(this);
		return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
	}

	public Component getDisplayName() {
		return Component.translatable(getDescriptionId());
	}
}
