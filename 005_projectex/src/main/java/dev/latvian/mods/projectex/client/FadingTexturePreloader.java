/*
 * Works as a client reload listener: on every resource reload it walks a fixed list of texture
 * locations and requests each one from the texture manager. Only those listed textures are
 * touched; any texture not in the list is still loaded at its first use. The class keeps no state
 * besides the static list. The only way in is register, which the caller must hook to the client
 * reload-listener registration event.
 */
package dev.latvian.mods.projectex.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * Force-loads the fading armor layers and GUI textures during resource reload
 * so they are already present when first rendered.
 */
@OnlyIn(Dist.CLIENT)
public final class FadingTexturePreloader implements ResourceManagerReloadListener {
	/**
	 * The first eight entries cover two armor layers times four frames, f0 to f3, and the rest are
	 * GUI textures. Each entry is fetched on its own, so order does not matter. Adding a texture
	 * only takes a new line here.
	 */
	private static final List<ResourceLocation> TEXTURES = List.of(
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_1_f0.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_1_f1.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_1_f2.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_1_f3.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_2_f0.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_2_f1.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_2_f2.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_2_f3.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arcane_tablet.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/stone_table.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/alchemy_table.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/alchemy_table_jei.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/personal_link.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/refined_link.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/compressed_refined_link.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_left_active.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_right_active.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_left_flash.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/arrow_right_flash.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/stone_arrow_left_active.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/stone_arrow_right_active.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/stone_arrow_left_flash.png"),
		ResourceLocation.fromNamespaceAndPath("projectex", "textures/gui/stone_arrow_right_flash.png")
	);

	/**
	 * Private, so instances come only from register.
	 */
	private FadingTexturePreloader() {
	}

	/**
	 * Creates a fresh listener for each event it receives, and that listener runs on every later
	 * reload.
	 */
	public static void register(RegisterClientReloadListenersEvent evt) {
		evt.registerReloadListener(new FadingTexturePreloader());
	}

	@Override
	public void onResourceManagerReload(ResourceManager rm) {
		TextureManager tm = Minecraft.getInstance().getTextureManager();
		for (ResourceLocation rl : TEXTURES) {
			// The returned texture is discarded, because the call is made only so the manager
			// loads and caches the texture under this location.
			tm.getTexture(rl);
		}
	}
}
