/*
 * Tests the mod's EMC work on one server started once. Setup writes custom smelting and crafting
 * recipes into the world's data and base and custom EMC values into the ProjectE config before the
 * start. Method order is fixed by @Order: the start results are checked first, unordered tests run
 * in between, and the test that turns tweaks off and restarts runs last, since it changes values
 * the others read. After each test both MappingConfig maps are cleared so a toggled switch cannot
 * leak. Helpers write and read files in the temp folder, list EMC for a fixed item set, and build
 * stacks carrying container contents.
 */
package dev.latvian.mods.projectex.emc;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.config.MappingConfig;
import moze_intel.projecte.emc.EMCMappingHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.*;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static org.junit.jupiter.api.Assertions.*;

// The EMC jobs on one server: server start's tweaks first, tweaks off last.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EmcTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	/**
	 * All value lookups go through ProjectE's EMC proxy.
	 */
	static final IEMCProxy EMC = IEMCProxy.INSTANCE;

	static void write(String file, String text) throws Exception {
		Files.createDirectories(dir.resolve(file).getParent());
		Files.writeString(dir.resolve(file), text);
	}

	/**
	 * The cook time is part of the file name, so raw_gold at 100 and at 400 ticks become two
	 * recipes, raw_gold100.json and raw_gold400.json.
	 */
	static void smelt(String ns, String in, String out, int ticks) throws Exception {
		write("world/data/" + ns + "/recipe/" + in + ticks + ".json", "{\"type\": \"minecraft:smelting\", \"ingredient\": {\"item\": \"minecraft:" + in + "\"}, \"result\": {\"id\": \"minecraft:" + out + "\"}, \"cookingtime\": " + ticks + "}");
	}

	/**
	 * Reads a flat object or one wrapped in "entries", into a TreeMap so maps from both forms
	 * compare equal whatever their key order.
	 */
	static Map<String, Long> read(String file) throws Exception {
		var json = JsonParser.parseString(Files.readString(dir.resolve(file))).getAsJsonObject();
		var map = new TreeMap<String, Long>();
		(json.has("entries") ? json.getAsJsonObject("entries") : json).entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsLong()));
		return map;
	}

	/**
	 * The order fixes the positions in every expected list below: cobblestone first, gunpowder
	 * last.
	 */
	static List<Long> emc() {
		return Stream.of(Items.COBBLESTONE, Items.ELYTRA, Items.IRON_INGOT, Items.RAW_IRON, Items.GOLD_INGOT, Items.NETHER_GOLD_ORE, Items.GOLD_NUGGET, Items.RAW_COPPER, Items.DIAMOND_ORE, Items.EMERALD, Items.GUNPOWDER).map(EMC::getValue).toList();
	}

	static ItemStack box(ItemStack... stored) {
		var box = new ItemStack(Items.COBBLESTONE); // any stack may carry contents
		// Stores the given stacks as CONTAINER contents; an empty stack is kept as an entry.
		box.set(DataComponents.CONTAINER, new ItemContainerContents(List.of(stored)));
		return box;
	}

	@BeforeAll
	static void start() throws Exception {
		smelt("minecraft", "raw_iron", "iron_ingot", 200);
		smelt("minecraft", "raw_gold", "gold_ingot", 100);
		smelt("minecraft", "raw_gold", "gold_ingot", 400);
		smelt("minecraft", "raw_copper", "copper_ingot", 200);
		smelt("minecraft", "gunpowder", "firework_star", 200);
		smelt("mymod", "cobblestone", "emerald", 200);
		write("world/data/mymod/recipe/elytra.json", "{\"type\": \"minecraft:crafting_shapeless\", \"ingredients\": [{\"item\": \"minecraft:diamond\"}], \"result\": {\"id\": \"minecraft:elytra\"}}");
		// The bow's 4,611,686,018,427,387,904 is 2^62, so two of them sum to 2^63, one past
		// Long.MAX_VALUE.
		write("config/ProjectE/base_emc.json", "{\"minecraft:raw_iron\": 256, \"minecraft:raw_gold\": 512, \"minecraft:copper_ingot\": 340, \"minecraft:coal\": 128, \"minecraft:diamond\": 8192, \"minecraft:firework_star\": 301, \"minecraft:bow\": 4611686018427387904}");
		// The custom diamond value 9000 overrides the base 8192, and later sums use 9000.
		write("config/ProjectE/custom_emc.json", "{\"entries\": {\"minecraft:diamond\": 9000}}");
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		host.startServer(dir.resolve("world"), dir.resolve("config"));
	}

	@AfterEach
	void resetConfig() {
		MappingConfig.ENABLED.clear();
		MappingConfig.PERSISTENT.clear();
	}

	@Test
	@Order(1)
	void serverStartWritesFallbacksSmeltingAndOres() throws Exception {
		// Smelting x2 at 200 ticks, x1 at 100 (lowest wins), backward (gunpowder); ores ingot/2, drops ore/fortune.
		assertEquals(List.of(2L, 0L, 512L, 64L, 512L, 256L, 0L, 8L, 4500L, 0L, 151L), emc());
		// A restart keeps the rounded back-derived gunpowder (301 / 2) and leaves the star at 301.
		host.startServer(dir.resolve("world"), dir.resolve("config"));
		assertEquals(List.of(2L, 0L, 512L, 64L, 512L, 256L, 0L, 8L, 4500L, 0L, 151L, 301L), Stream.concat(emc().stream(), Stream.of(EMC.getValue(Items.FIREWORK_STAR))).toList());
		var custom = read("config/ProjectE/custom_emc.json");
		custom.remove("minecraft:diamond");
		// The managed file lists what server start put into custom_emc.json, which is everything
		// there except the hand-written diamond.
		assertEquals(custom, read("config/projectex-managed-emc.json"));
	}

	@Test
	void tweaksMapperIsFoundAndItsConfigEntryIsTheMasterSwitch() {
		// The mapper scan finds exactly one mapper, the mod's own.
		assertEquals(List.of(ProjectEXEMCMapper.INSTANCE), EMCMappingHandler.MAPPERS); // found by the scan
		assertTrue(CustomEmcValues.tweaksEnabled());
		MappingConfig.ENABLED.put("ProjectEXTweaks", false);
		// Setting ProjectEXTweaks to false in the mapping config turns every tweak off.
		assertFalse(CustomEmcValues.tweaksEnabled());
	}

	@Test
	void containerAndFireworkProcessorsAddWhatTheyHold() {
		var box = box(new ItemStack(Items.DIAMOND, 2), ItemStack.EMPTY);
		box.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStack(Items.COAL, 3), box(new ItemStack(Items.COAL)))));
		box.set(DataComponents.CUSTOM_DATA, CustomData.of(new CompoundTag()));
		// Traced: the box itself is cobblestone (2), plus 2 diamonds × 9000, plus bundled coal 3 ×
		// 128, plus a nested box of 2 + 128; the empty stack and the custom data add nothing.
		assertEquals(2 + 2 * 9000 + 3 * 128 + 2 + 128, EMC.getValue(box));
		// Only the container and bundle contents are kept as persistent components; custom data is
		// dropped.
		assertEquals(List.of(DataComponents.CONTAINER, DataComponents.BUNDLE_CONTENTS), List.copyOf(EMCMappingHandler.persistentInfo(ItemInfo.fromStack(box)).components().values().keySet()));

		var rocket = new ItemStack(Items.GUNPOWDER);
		rocket.set(DataComponents.FIREWORKS, new Fireworks(3, List.of("ball", "star")));
		// Expected total is 1055 = 151 + 2 × 151 + 2 × 301, using gunpowder at 151 and the
		// firework star at 301.
		assertEquals(151 + 2 * 151 + 2 * 301, EMC.getValue(rocket));
		// A stored item without EMC zeroes the container; overflow throws.
		assertEquals(0, EMC.getValue(box(new ItemStack(Items.DIAMOND), new ItemStack(Items.EMERALD))));
		// Two bows sum to 2^63, which overflows a long, so the lookup throws instead of wrapping
		// to a negative value.
		assertThrows(ArithmeticException.class, () -> EMC.getValue(box(new ItemStack(Items.BOW), new ItemStack(Items.BOW))));
	}

	@Test
	void enchantmentProcessorForcedOnWhileTweaksAreOn() {
		var enchantments = EMCMappingHandler.PROCESSORS.get(0); // ProjectE's EnchantmentProcessor
		MappingConfig.ENABLED.put("EnchantmentProcessor", false);
		MappingConfig.PERSISTENT.put("EnchantmentProcessor", false);
		// While tweaks are on, the enchantment processor counts as enabled and persistent even
		// though its own config entries say false.
		assertTrue(MappingConfig.isEnabled(enchantments) && MappingConfig.hasPersistent(enchantments) && enchantments.usePersistentComponents());
		MappingConfig.ENABLED.put("ProjectEXTweaks", false);
		// With tweaks off, the processor's own false entries take effect again.
		assertFalse(MappingConfig.isEnabled(enchantments) || MappingConfig.hasPersistent(enchantments) || enchantments.usePersistentComponents());
	}

	@Test
	void unsetEmcWritesTheSortedVanillaItemsWithoutEmc() throws Exception {
		var src = host.runCommand("projectex unset_emc");
		// Expected: every vanilla item id without EMC, sorted as strings.
		var unset = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("minecraft") && !EMC.hasValue(BuiltInRegistries.ITEM.get(id))).map(Object::toString).sorted().toList();
		var lines = Files.readAllLines(dir.resolve("world/no_emc_items.txt"));
		// The file's first two lines are a header; the ids start at the third line.
		assertEquals(unset, lines.subList(2, lines.size()));
		assertTrue(unset.contains("minecraft:emerald") && !unset.contains("minecraft:diamond") && src.replies.get(0).success());
		// The command returns the number of items listed.
		assertEquals(unset.size(), host.lastResult);
		// No server, or no world folder: failure.
		for (var s : List.of(new CommandSourceStack(null, 4), new CommandSourceStack(new MinecraftServer(dir.resolve("missing"), List.of()), 4))) {
			assertEquals(0, host.server.getCommands().getDispatcher().execute("projectex unset_emc", s));
			assertFalse(s.replies.get(0).success());
		}
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void handEditsStayAndTweaksOffRemovesOwnedEntries() throws Exception {
		var custom = read("config/ProjectE/custom_emc.json");
		// A hand edit of a value the tweaks wrote, and the removal of another written entry,
		// player_head.
		custom.put("minecraft:cobblestone", 3L);
		custom.remove("minecraft:player_head");
		write("config/ProjectE/custom_emc.json", new Gson().toJson(Map.of("entries", custom)));
		// Turns tweaks off for the restart that follows.
		write("config/ProjectE/mapping.json", "{\"ProjectEXTweaks\": {\"enabled\": false}}");
		host.startServer(dir.resolve("world"), dir.resolve("config"));

		// After the restart only hand-set values remain: the edited cobblestone 3 and the diamond,
		// while the tweaks' other entries are gone.
		assertEquals(Map.of("minecraft:cobblestone", 3L, "minecraft:diamond", 9000L), read("config/ProjectE/custom_emc.json"));
		// The managed record keeps cobblestone at 2, the value it had written and that the hand
		// edit replaced.
		assertEquals(Map.of("minecraft:cobblestone", 2L), read("config/projectex-managed-emc.json"));
		// Only cobblestone's hand value 3 and raw iron's base 256 remain; every value that came
		// from the tweaks is back to 0.
		assertEquals(List.of(3L, 0L, 0L, 256L, 0L, 0L, 0L, 0L, 0L, 0L, 0L), emc());
	}
}
