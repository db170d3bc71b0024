package dev.latvian.mods.projectex.client;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The client's resource reloads (one per server start here) ask the texture manager for the fading and GUI textures.
class FadingTexturePreloaderTest {
	@TempDir
	Path dir;

	@Test
	void eachReloadLoadsTheListedTextures() {
		var host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		var loaded = Minecraft.getInstance().getTextureManager().loaded;
		for (String world : new String[] {"a", "b"}) {
			loaded.clear();
			host.startServer(dir.resolve(world), dir.resolve("config"));
			assertEquals(23, loaded.keySet().stream().filter(id -> id.getNamespace().equals("projectex")).count());
			assertTrue(loaded.containsKey(ResourceLocation.fromNamespaceAndPath("projectex", "textures/models/armor/fading_armor_layer_2_f3.png")));
		}
	}
}
