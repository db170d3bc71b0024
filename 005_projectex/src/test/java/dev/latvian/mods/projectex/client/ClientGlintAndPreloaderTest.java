/*
 * Tests the collector's block entity renderer and the texture preloader, both registered through
 * client events, on a client-side host with one server and one player. The renderer tests render a
 * block entity through the host and inspect the buffers it returns, keyed by render type. Only a
 * compressed collector in a level should write the glint buffer. The reload test clears the
 * texture manager's record and starts a server again, counting the mod's textures loaded.
 */
package dev.latvian.mods.projectex.client;

import dev.latvian.mods.projectex.ProjectEX;
import dev.latvian.mods.projectex.block.entity.CollectorBlockEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static org.junit.jupiter.api.Assertions.assertEquals;

// The collector renderer and the texture preloader, registered by the client's events.
class ClientGlintAndPreloaderTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	static ServerLevel level;

	@BeforeAll
	static void start() {
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		level = host.startServer(dir.resolve("world"), dir.resolve("config")).overworld();
		host.joinPlayer(0, 64, 0);
	}

	static BlockState block(String id) {
		return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("projectex", id)).defaultBlockState();
	}

	@Test
	void compressedCollectorIsDrawnIntoTheGlintBuffer() {
		BlockPos pos = new BlockPos(3, 70, -2);
		// Flag 3 places the block with neighbour and client updates, so the level creates its
		// block entity.
		level.setBlock(pos, block("compressed_collector"), 3);
		var buffers = host.renderBlockEntity(level.getBlockEntity(pos)).buffers;
		// The glint buffer is the only render type written to, so the compressed collector draws
		// nothing outside it.
		assertEquals(List.of(RenderType.entityGlintDirect()), List.copyOf(buffers.keySet()));
		// The one recorded draw names the block, its position, the seed the block state gives for
		// that position, and that every side is drawn.
		assertEquals(List.of("projectex:compressed_collector at " + pos + " seed " + level.getBlockState(pos).getSeed(pos) + " all sides"), buffers.get(RenderType.entityGlintDirect()).drawn);
	}

	@Test
	void otherBlocksAndCollectorsWithoutALevelGetNoGlint() {
		// A collector entity over a fuel block state, with a level set: the state, not the level,
		// rules out the glint.
		var onFuel = new CollectorBlockEntity(ProjectEX.COLLECTOR.get(), BlockPos.ZERO, block("fuel_block_0"));
		onFuel.setLevel(level);
		// Created from its type for the compressed collector but never given a level.
		var noLevel = ProjectEX.COLLECTOR.get().create(BlockPos.ZERO, block("compressed_collector"));
		// A zero sum means neither render wrote to any buffer.
		assertEquals(0, host.renderBlockEntity(onFuel).buffers.size() + host.renderBlockEntity(noLevel).buffers.size());
	}

	@Test
	void eachReloadLoadsTheListedTextures() {
		var loaded = Minecraft.getInstance().getTextureManager().loaded;
		// Cleared so that only textures loaded by the next start are counted.
		loaded.clear();
		// Starting a server in a new world folder runs the reload again.
		host.startServer(dir.resolve("world2"), dir.resolve("config"));
		// The preloader lists 23 projectex textures, and each is loaded once per reload.
		assertEquals(23, loaded.keySet().stream().filter(id -> id.getNamespace().equals("projectex")).count());
	}
}
