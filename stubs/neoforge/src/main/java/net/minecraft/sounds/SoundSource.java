// Stand-in for Minecraft's SoundSource (1.21, official names): the volume channel of a sound.
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS,
	PLAYERS
}
