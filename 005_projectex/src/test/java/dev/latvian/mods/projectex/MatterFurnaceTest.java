/*
 * Tests matter furnaces by placing them as blocks in a level served by the host, filling their
 * fuel and input handlers directly, and ticking the level to read burn times and outputs. Setup
 * writes an item tag and smelting recipes into the world's data before the server starts, so the
 * furnaces find recipes on the first tick. All tests share one level and one player. Each
 * placement takes the next x along a row at y 64, so furnaces from different tests never collide.
 * open() uses the block as a player would, and later checks read both the server menu and the
 * client screen.
 */
package dev.latvian.mods.projectex;

import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;
import dev.latvian.mods.projectex.client.screen.MatterFurnaceScreen;
import dev.latvian.mods.projectex.item.FuelItem;
import dev.latvian.mods.projectex.menu.MatterFurnaceMenu;

import java.nio.file.*;
import java.util.List;

import moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.items.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static org.junit.jupiter.api.Assertions.*;

// Matter furnaces placed in the host's level, ticked and opened there.
class MatterFurnaceTest {
	/**
	 * JUnit supplies one temporary directory for the class; the world and config folders are
	 * created beneath it.
	 */
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	static ServerLevel level;
	static ServerPlayer player;
	/**
	 * The next free column for place(); it only grows, so no two placed furnaces in a run share a
	 * position.
	 */
	static int x;

	@BeforeAll
	static void start() throws Exception {
		var data = dir.resolve("world/data");
		// Creates the item tag c:raw_materials holding raw_iron, which the server reads when it
		// starts.
		Files.writeString(Files.createDirectories(data.resolve("c/tags/item")).resolve("raw_materials.json"), "{\"values\":[\"raw_iron\"]}");
		// A recipe of an item the game lacks is skipped; the others load.
		for (var r : new String[][] {{"raw_iron", "iron_ingot"}, {"cobblestone", "quartz"}, {"iron_nugget", "iron_ingot"}}) {
			// Builds each recipe with single quotes, then swaps them for double quotes; for
			// {cobblestone, quartz} it writes
			// {"type":"smelting","ingredient":{"item":"cobblestone"},"result":"quartz"} to
			// minecraft/recipe/cobblestone.json.
			Files.writeString(Files.createDirectories(data.resolve("minecraft/recipe")).resolve(r[0] + ".json"), "{'type':'smelting','ingredient':{'item':'%s'},'result':'%s'}".formatted(r[0], r[1]).replace('\'', '"'));
		}
		// Loads as the client side, so client registrations such as menu screens take part and
		// Minecraft.getInstance() has a level and a screen to check.
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		level = host.startServer(dir.resolve("world"), dir.resolve("config")).overworld();
		// The player is needed by open(), which uses the block as this player, and by the
		// shift-click test's inventory.
		player = host.joinPlayer(0, 65, 0);
	}

	static ItemStack stack(String id) {
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("projectex:" + id)));
	}

	/**
	 * Writes a slot without the handler's insert rules; the cast fails if a handler cannot be set
	 * directly.
	 */
	static void put(IItemHandler h, int slot, ItemStack stack) {
		((IItemHandlerModifiable) h).setStackInSlot(slot, stack);
	}

	/**
	 * Lists output slot 0 of each furnace in argument order, so one string compares several
	 * furnaces at once, for example "[0 minecraft:air, 8 minecraft:iron_ingot]".
	 */
	static String out(DMFurnaceBlockEntity... fs) {
		return List.of(fs).stream().map(f -> f.getOutput().getStackInSlot(0)).toList().toString();
	}

	static MatterFurnaceBlockEntity place(Matter matter, ItemStack fuel, ItemStack input) {
		var pos = new BlockPos(x++, 64, 0);
		// The block id joins the matter name with "_matter_furnace"; flag 3 updates neighbours and
		// clients, and the new block creates the entity cast on the next line.
		level.setBlock(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("projectex:" + matter.name + "_matter_furnace")).defaultBlockState(), 3);
		var furnace = (MatterFurnaceBlockEntity) level.getBlockEntity(pos);
		put(furnace.getFuel(), 0, fuel);
		put(furnace.getInput(), 0, input);
		return furnace;
	}

	@Test
	void placedFurnaceSmeltsAtItsTierMultiplyingOres() {
		var pink = place(Matter.PINK, new ItemStack(Items.COAL), new ItemStack(Items.COBBLESTONE, 2));
		var fin = place(Matter.FINAL, stack("fuel_0"), new ItemStack(Items.RAW_IRON, 3));
		host.tickLevel(level);
		// After one tick the pink furnace has lit its coal with 1600 × 6 = 9600 ticks.
		assertEquals(1600 * 6, pink.furnaceBurnTime);
		assertEquals("[0 minecraft:air, 8 minecraft:iron_ingot]", out(pink, fin));
		host.tickLevel(level);
		// The minus one is the second tick's burn already spent from the final furnace's full
		// time.
		assertEquals(102400 * 26 - 1, fin.furnaceBurnTime);
		// Each furnace added one more result on the second tick: pink its first quartz, final
		// another 8 ingots, for 16.
		assertEquals("[1 minecraft:quartz, 16 minecraft:iron_ingot]", out(pink, fin));

		// Other furnaces keep their result.
		var dm = new DMFurnaceBlockEntity(MatterFurnaceBlockEntity.TYPE_HOLDER, BlockPos.ZERO, null, 1, 1);
		// Built directly rather than placed, so the level must be set before tick() can run.
		dm.setLevel(level);
		put(dm.getFuel(), 0, stack("fuel_0"));
		put(dm.getInput(), 0, new ItemStack(Items.RAW_IRON));
		dm.tick();
		// A plain furnace given the same raw iron yields a single ingot, not eight.
		assertEquals("[1 minecraft:iron_ingot]", out(dm));
	}

	@Test
	void useOpensMenuWithSlotRulesAndShiftClicks() {
		var furnace = place(Matter.BLUE, ItemStack.EMPTY, ItemStack.EMPTY);
		var menu = open(furnace);
		// The client's copy finds it by the position sent, under its screen.
		assertSame(Minecraft.getInstance().level.getBlockEntity(furnace.getBlockPos()), ((MatterFurnaceMenu) Minecraft.getInstance().player.containerMenu).furnace);
		assertInstanceOf(MatterFurnaceScreen.class, Minecraft.getInstance().screen);
		var cobble = new ItemStack(Items.COBBLESTONE);
		var fuel = stack("fuel_1");
		assertTrue(menu.getSlot(0).mayPlace(fuel) && !menu.getSlot(0).mayPlace(cobble));
		// Slot 13 accepts the smelting input but not fuel, and slot 26 accepts nothing placed by
		// hand.
		assertTrue(menu.getSlot(13).mayPlace(cobble) && !menu.getSlot(13).mayPlace(fuel) && !menu.getSlot(26).mayPlace(cobble));

		var inv = player.getInventory();
		inv.setItem(9, fuel);
		inv.setItem(10, cobble);
		inv.setItem(11, new ItemStack(Items.DIAMOND));
		// Quartz in output slot 5 gives the shift-click from menu slot 19 something to move out.
		put(furnace.getOutput(), 5, new ItemStack(Items.QUARTZ, 3));
		// Shift-clicks the three player-inventory stacks, then the output stack; fuel and
		// cobblestone reach their furnace slots, the diamond fits neither and moves to inventory
		// slot 0, and the quartz lands in inventory slot 8.
		for (int i : new int[] {27, 28, 29, 19}) {
			menu.quickMoveStack(player, i);
		}
		assertEquals("[1 projectex:fuel_1, 1 minecraft:cobblestone, 1 minecraft:diamond, 3 minecraft:quartz]", "" + List.of(furnace.getFuel().getStackInSlot(0), furnace.getInput().getStackInSlot(0), inv.getItem(0), inv.getItem(8)));
	}

	@Test
	void burnBarsDoNotOverflowAndSyncScaledToTheScreen() {
		// Fuel block tier 10 burns for Integer.MAX_VALUE ticks, which puts the burn bar at the top
		// of the int range.
		var furnace = place(Matter.FADING, stack("fuel_block_10"), new ItemStack(Items.COBBLESTONE, 64));
		var menu = open(furnace);
		host.tickLevel(level);
		host.tickLevel(level);
		// Two ticks into a maximal burn, the 13-step bar reads 12, not an overflowed or negative
		// value.
		assertEquals(12, furnace.getBurnTimeRemainingScaled(13));
		// Both synced values read 31999 rather than the raw burn time.
		assertEquals(List.of(31999, 31999), List.of(menu.dataSlots.get(0).get(), menu.dataSlots.get(1).get()));
		// The screen draws the burn bar as this filled rectangle.
		assertTrue(draw().contains("fill 175,73 189,86 #ffff7f00"));

		furnace = place(Matter.PINK, ItemStack.EMPTY, ItemStack.EMPTY);
		assertEquals(0, furnace.getBurnTimeRemainingScaled(13));
		// An unused furnace reports currentItemBurnTime 2, while the scaled bar is 0.
		assertEquals(2, furnace.currentItemBurnTime);
		var data = new SimpleContainerData(2);
		data.set(0, 200_000_000);
		// With slot 1 left at 0, the expected 13,000,000 equals 200,000,000 × 13 / 200; the
		// product 2,600,000,000 is past Integer.MAX_VALUE, so this fails if the product is taken
		// in int.
		assertEquals(13_000_000, new AbstractFurnaceMenu(null, 0, data).getLitProgress());
	}

	@Test
	void furnaceIsNamedByItsMatter() {
		// Expects the translation key built from the matter name, here lime.
		assertEquals("block.projectex.lime_matter_furnace", place(Matter.LIME, ItemStack.EMPTY, ItemStack.EMPTY).getDisplayName().getString());
	}

	@Test
	void fuelsBurnByTierAndFoilItemsGlint() {
		int t = FuelItem.burnTicksForTier(4);
		// A fuel block burns nine times its tier's fuel item, while tier 10's block reads
		// Integer.MAX_VALUE.
		assertEquals(List.of(t, t * 9, Integer.MAX_VALUE), List.of(stack("fuel_4").getBurnTime(null), stack("fuel_block_4").getBurnTime(null), stack("fuel_block_10").getBurnTime(null)));
		assertTrue(stack("final_matter").isFoil() && stack("compressed_collector").isFoil() && !stack("fading_matter").isFoil());
	}

	static MatterFurnaceMenu open(MatterFurnaceBlockEntity furnace) {
		// Uses the block with an empty hand, hitting its position, so the block opens its menu on
		// the server and sends it to the client.
		furnace.getBlockState().useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, furnace.getBlockPos(), false));
		return (MatterFurnaceMenu) player.containerMenu;
	}

	static List<String> draw() {
		var g = new GuiGraphics();
		// Renders the client's open screen into a fresh GuiGraphics and returns what that
		// GuiGraphics recorded as drawn.
		Minecraft.getInstance().screen.render(g, 0, 0, 0);
		return g.drawn;
	}
}
