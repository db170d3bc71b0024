// Stand-in for Minecraft's MobEffectTextureManager (1.21, official names): an effect's icon.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
	public TextureAtlasSprite get(Holder<MobEffect> effect) {
		var id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
		// A new sprite is made on each call from the registry id, with no atlas lookup.
		return new TextureAtlasSprite(id == null ? ResourceLocation.withDefaultNamespace("missingno") : id);
	}
}
