// Stand-in for Minecraft's SoundManager (1.21, official names): plays no sound here.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
	public void play(SimpleSoundInstance sound) {
	}
}
