// Stand-in for Minecraft's SoundEvent (1.21, official names): a named sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
