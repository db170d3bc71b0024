// Stand-in for Minecraft's SoundManager (1.21, official names): keeps the sounds it was asked to play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
	public final List<SimpleSoundInstance> played = new ArrayList<>();

	public void play(SimpleSoundInstance sound) {
		played.add(sound);
	}
}
