// Stand-in for Minecraft's Minecraft (1.21, official names): the client - its player and level,
// options, font, texture and sound managers and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	@Nullable
	public LocalPlayer player;
	@Nullable
	public Level level;
	@Nullable
	public Screen screen;
	public final Options options = new Options();
	public final Font font = new Font();
	private final TextureManager textureManager = new TextureManager();
	private final SoundManager soundManager = new SoundManager();
	private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MobEffectTextureManager getMobEffectTextures() {
		return mobEffectTextures;
	}

	/** Opens the screen at 427x240, or closes the open one with null. */
	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;

		if (screen != null) {
			screen.init(this, 427, 240);
		}
	}
}
