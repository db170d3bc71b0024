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

import org.junit.jupiter.api.BeforeAll;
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
	static int worlds;

	@BeforeAll
	static void start() {
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
	}

	static ServerLevel freshLevel() {
		return host.startServer(dir.resolve("w" + worlds++), dir.resolve("config")).overworld();
	}

	static BlockState fuel(int tier) {
		return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("projectex", "fuel_block_" + tier)).defaultBlockState();
	}

	static List<String> drops(ServerLevel level) {
		return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList();
	}

	static void lit(ServerLevel level, PrimedTnt tnt) {
		tnt.setFuse(1);
		level.addFreshEntity(tnt);
		host.tickLevel(level);
	}

	@Test
	void catalystCarvesItsBallKeepsTheToughBlocksThenDropsMergedItems() {
		ServerLevel level = freshLevel();
		BlockState bedrock = new Block(Block.Properties.of().strength(-1F, 3600000F)).defaultBlockState();
		BlockState obsidian = new Block(Block.Properties.of().strength(50F, 1200F)).defaultBlockState();
		BlockState water = new Block(Block.Properties.of().liquid()).defaultBlockState();
		List<BlockPos> stay = List.of(new BlockPos(0, 63, 0), new BlockPos(1, 63, 0), new BlockPos(2, 63, 0), new BlockPos(0, 64, 12));
		List<BlockState> tough = List.of(bedrock, obsidian, water, fuel(0));
		for (int i = 0; i < 4; i++) {
			level.setBlock(stay.get(i), tough.get(i), 3);
		}
		for (int x = -4; x <= 0; x++) {
			level.setBlock(new BlockPos(x, 60, 5), fuel(x < -1 ? 0 : 1), 3);
		}

		var tnt = new EntityNovaCatalystPrimed(level, 0.5, 64, 0.5, null);
		lit(level, tnt);
		// Only the damage explosion (the TNT's own is cancelled); the ball is carved on the same tick's end.
		assertEquals(List.of(new Level.ExplosionCall(tnt, 0, 64, 0, 16F, Level.ExplosionInteraction.NONE)), level.explosions);
		assertTrue(level.getBlockState(new BlockPos(-4, 60, 5)).isAir());
		assertEquals(tough, stay.stream().map(level::getBlockState).toList());
		assertEquals(List.of(SoundEvents.GENERIC_EXPLODE.value()), level.sounds.stream().map(Level.SoundCall::sound).toList());
		assertEquals(List.of(), drops(level));

		host.tickLevel(level);
		assertEquals(List.of("3 projectex:fuel_block_0", "2 projectex:fuel_block_1"), drops(level));
	}

	@Test
	void bigNovaCarvesWithinItsBudgetsAndSpawnsCappedDropsABatchPerTick() {
		ServerLevel level = freshLevel();
		for (int x = -20; x <= 20; x++) for (int y = 44; y <= 84; y++) for (int z = -20; z <= 20; z++) {
			level.setBlock(new BlockPos(x, y, z), fuel(2), 3);
		}

		// Power 100: radius 20 (33,510 blocks), explosion capped at 32; 20,000 blocks a tick.
		lit(level, new NovaPrimed(level, 0, 64, 0, null, 100F));
		assertEquals(32F, level.explosions.get(0).radius());
		assertEquals(fuel(2), level.getBlockState(new BlockPos(0, 44, 0)));
		assertEquals(List.of(), level.sounds);
		host.tickLevel(level);
		assertTrue(level.getBlockState(new BlockPos(0, 44, 0)).isAir());
		assertEquals(fuel(2), level.getBlockState(new BlockPos(20, 84, 20)));
		assertEquals(1, level.sounds.size());

		host.tickLevel(level);
		assertEquals(96, drops(level).size());
		host.tickLevel(level);
		host.tickLevel(level);
		assertEquals(128, drops(level).size());
		assertTrue(drops(level).stream().allMatch("64 projectex:fuel_block_2"::equals));
	}

	@Test
	void cataclysmCarvesAtPower48AndAnUnloadedLevelDropsItsNova() {
		ServerLevel level = freshLevel();
		level.setBlock(new BlockPos(0, 48, 0), fuel(3), 3);
		lit(level, new EntityNovaCataclysmPrimed(level, 0, 64, 0, null));
		assertTrue(level.getBlockState(new BlockPos(0, 48, 0)).isAir());

		host.stopServer();
		host.tickLevel(level);
		assertEquals(List.of(), drops(level));
	}
}
