/*
 * Tests staged nova explosions by lighting primed nova entities in a host level and ticking it to
 * watch the explosion, the carved blocks, sounds and item drops spread over ticks. The host is
 * loaded once and kept in a static field. Each test instance starts a server in a new world
 * folder, so every test gets an empty level. Helpers set a one-tick fuse and list the dropped item
 * entities as strings.
 */
package dev.latvian.mods.projectex.entity;

import java.nio.file.Path;
import java.util.List;

import moze_intel.projecte.gameObjs.entity.EntityNovaCataclysmPrimed;
import moze_intel.projecte.gameObjs.entity.EntityNovaCatalystPrimed;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Novas go off through the host: the fuse runs down on level ticks, the mixins hand explode() to StagedNovaManager.
class StagedNovaTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	ServerLevel level;

	/**
	 * JUnit makes one instance per test, so each test starts its own server here; only the first
	 * one loads the host.
	 */
	StagedNovaTest() {
		if (host == null) {
			host = NeoForgeHost.load(Dist.CLIENT);
			host.setup();
		}
		// The nanoTime suffix gives every test its own world folder.
		level = host.startServer(dir.resolve("w" + System.nanoTime()), dir.resolve("config")).overworld();
	}

	static BlockState fuel(int tier) {
		return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("projectex", "fuel_block_" + tier)).defaultBlockState();
	}

	List<String> drops() {
		// Each dropped item as "count id", in the level's entity order.
		return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList();
	}

	void lit(PrimedTnt tnt) {
		// A fuse of 1 makes the nova go off on the next level tick.
		tnt.setFuse(1);
		level.addFreshEntity(tnt);
		host.tickLevel(level);
	}

	@Test
	void catalystCarvesItsBallKeepsToughBlocksThenDropsMergedItems() {
		// The stay list holds an unbreakable block, a block resisting 1200, a liquid, and a fuel
		// block placed 12 blocks away along z.
		List<BlockState> stay = List.of(new Block(Block.Properties.of().strength(-1F, 1F)).defaultBlockState(), new Block(Block.Properties.of().strength(50F, 1200F)).defaultBlockState(), new Block(Block.Properties.of().liquid()).defaultBlockState(), fuel(0));
		List<BlockPos> at = List.of(new BlockPos(0, 63, 0), new BlockPos(1, 63, 0), new BlockPos(2, 63, 0), new BlockPos(0, 64, 12));
		for (int i = 0; i < 4; i++) {
			level.setBlock(at.get(i), stay.get(i), 3);
			// A row at y 60, z 5: tier 1 fuel at x 0 and -1, tier 0 at x -2 and -3, all meant to
			// be carved.
			level.setBlock(new BlockPos(-i, 60, 5), fuel(i < 2 ? 1 : 0), 3);
		}

		var tnt = new EntityNovaCatalystPrimed(level, 0.5, 64, 0.5, null);
		lit(tnt);
		// Only the damage explosion, not the TNT's; the ball is carved at the tick's end.
		assertEquals(List.of(new Level.ExplosionCall(tnt, 0, 64, 0, 16F, Level.ExplosionInteraction.NONE)), level.explosions);
		assertTrue(level.getBlockState(new BlockPos(-3, 60, 5)).isAir());
		assertEquals(stay, at.stream().map(level::getBlockState).toList());
		assertEquals(SoundEvents.GENERIC_EXPLODE.value(), level.sounds.get(0).sound());
		// Carved blocks drop nothing on the tick they are carved; the drops come a tick later.
		assertEquals(List.of(), drops());
		host.tickLevel(level);
		// Drops of the same block merge, giving one stack of 2 for each tier.
		assertEquals(List.of("2 projectex:fuel_block_0", "2 projectex:fuel_block_1"), drops());
	}

	@Test
	void bigNovaCarvesWithinItsBudgetThenSpawnsCappedDropsABatchPerTick() {
		// Fills a 41 × 41 × 41 cube, 68,921 blocks of tier 2 fuel, around the centre at y 64.
		for (int x = -20; x <= 20; x++) for (int y = 44; y <= 84; y++) for (int z = -20; z <= 20; z++) {
			level.setBlock(new BlockPos(x, y, z), fuel(2), 3);
		}

		// Power 100: radius 20 (33,510 blocks, 20,000 a tick), explosion capped at 32.
		lit(new NovaPrimed(level, 0, 64, 0, null, 100F));
		assertEquals(32F, level.explosions.get(0).radius());
		// A block 20 below the centre is still standing after the first tick, because the carving
		// budget runs out first.
		assertEquals(fuel(2), level.getBlockState(new BlockPos(0, 44, 0)));
		// No sound plays until the carving finishes.
		assertEquals(List.of(), level.sounds);
		host.tickLevel(level);
		assertTrue(level.getBlockState(new BlockPos(0, 44, 0)).isAir());
		assertEquals(1, level.sounds.size());
		host.tickLevel(level);
		// Drops start a tick after the carving, a batch at a time: 96 item entities so far.
		assertEquals(96, drops().size());
		host.tickLevel(level);
		host.tickLevel(level);
		assertEquals(List.of("64 projectex:fuel_block_2"), drops().stream().distinct().toList());
		// Drops end at 128 full stacks, 8,192 items, far fewer than the blocks carved.
		assertEquals(128, drops().size());
	}

	@Test
	void cataclysmCarvesAtPower48AndAnUnloadedLevelDropsItsNova() {
		// A block 16 below the centre, within reach of power 48.
		level.setBlock(new BlockPos(0, 48, 0), fuel(3), 3);
		lit(new EntityNovaCataclysmPrimed(level, 0, 64, 0, null));
		assertTrue(level.getBlockState(new BlockPos(0, 48, 0)).isAir());
		// Stopping the server before the drop tick means the pending nova is dropped and spawns
		// nothing.
		host.stopServer();
		host.tickLevel(level);
		assertEquals(List.of(), drops());
	}
}
