/*
 * Exercises the armor hub screen opened with the H key, covering its effects, movement and
 * abilities tabs, paging, search, focus and closing. Equipment is set on the server and one level
 * tick copies it to the client player before the screen reads it. Assertions then look at what the
 * screen drew (sprite ids and text lines) and at the data stored on the server's stacks. Before
 * each test the screen is closed and every slot emptied, so tests do not see each other's gear.
 * All tests share one joined player.
 */
package dev.latvian.mods.projectex;

import dev.latvian.mods.projectex.client.screen.ArmorHubScreen;
import dev.latvian.mods.projectex.net.SetHelmetEffectsPacket;
import dev.latvian.mods.projectex.util.AbilityScale;
import dev.latvian.mods.projectex.util.BootsSpeedRamp;
import dev.latvian.mods.projectex.util.HelmetEffects;
import dev.latvian.mods.projectex.util.StackNbt;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import standin.neoforge.NeoForgeHost;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

// Screen at 427x240: panel at 106,13; effect cell i at 114+22*(i%9), 55+22*(i/9); tabs 71 px wide.
class ArmorHubScreenTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	static ServerPlayer p;
	static final Minecraft mc = Minecraft.getInstance();

	@BeforeAll
	static void start() throws Exception {
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		// Effects of another mod, so the list has two pages (45 a page).
		for (int i = 0; i < 45; i++) {
			// Forty-five extra harmful effects plus the game's listable ones make more than one
			// 45-cell page, so paging has something to show.
			BuiltInRegistries.MOB_EFFECT.registerValue(ResourceLocation.fromNamespaceAndPath("other", "e" + i), new MobEffect(MobEffectCategory.HARMFUL, false));
		}
		Files.createDirectories(dir.resolve("config"));
		// The prefs file is written before the server starts so the search box is focused when the
		// hub opens.
		Files.writeString(dir.resolve("config/projectex-client.properties"), "autoFocusSearch=true\n");
		host.startServer(dir.resolve("world"), dir.resolve("config"));
		p = host.joinPlayer(0, 64, 0);
	}

	@BeforeEach
	void undress() {
		mc.setScreen(null);
		for (var slot : EquipmentSlot.values()) {
			wear(slot, null);
		}
	}

	// Worn on the server; a tick gives the client's player its copy.
	static ItemStack wear(EquipmentSlot slot, String id) {
		var s = id == null ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("projectex:" + id)));
		// The stack is set on the server player; the tick that follows syncs it to the client
		// player that the screen reads.
		p.setItemSlot(slot, s);
		host.tickLevel(host.server.overworld());
		return s;
	}

	static ArmorHubScreen open() {
		host.pressKey(GLFW.GLFW_KEY_H);
		return (ArmorHubScreen) mc.screen;
	}

	static List<String> draw() {
		var g = new GuiGraphics();
		mc.screen.render(g, 0, 0, 0);
		return g.drawn;
	}

	static List<String> sprites() {
		// Keeps only sprite lines and returns the id after "sprite ", so the list follows cell
		// order on the current page.
		return draw().stream().filter(l -> l.startsWith("sprite ")).map(l -> l.split(" ")[1]).toList();
	}

	static boolean shows(String text) {
		return draw().stream().anyMatch(l -> l.startsWith("text '" + text));
	}

	static ResourceLocation id(String path) {
		return ResourceLocation.withDefaultNamespace(path);
	}

	@Test
	void keyOpensHubListingLastingEffectsBeneficialFirst() {
		wear(HEAD, "blue_gem_helmet");
		assertNotNull(open());
		var s = sprites();
		// Beneficial effects come before neutral and harmful ones. The page holds 45 sprites out
		// of the fuller list, hence "Page 1/2".
		assertEquals(List.of("minecraft:night_vision", "minecraft:regeneration", "minecraft:speed", "minecraft:glowing", "minecraft:poison", "other:e0"), s.subList(0, 6));
		assertEquals(45, s.size());
		assertTrue(draw().contains("text '1' at 127,67"));
		assertTrue(shows("Slots 1/3   Max Level 3") && shows("Page 1/2"));
	}

	@Test
	void effectsTabPagesFiltersAndSendsWhatTheServerCapsAndStrips() {
		var helm = wear(HEAD, "blue_gem_helmet");
		host.tickLevel(host.server.overworld());
		assertNotNull(p.getEffect(MobEffects.NIGHT_VISION));
		var hub = open();
		hub.mouseScrolled(0, 0, 0, 1);
		// One scroll from page 1 lands on page 2, and two scrolls the other way end on page 2
		// again.
		assertTrue(shows("Page 2/2"));
		hub.mouseScrolled(0, 0, 0, -1);
		hub.mouseScrolled(0, 0, 0, -1);
		assertTrue(shows("Page 2/2"));
		"regen".chars().forEach(c -> hub.charTyped((char) c, 0));
		assertEquals(List.of("minecraft:regeneration"), sprites());
		for (int i = 0; i < 3; i++) {
			// With the filter at "regen", cell 0 is regeneration. Three left clicks raise it to
			// level 3, the helmet's max, and the fourth click removes it.
			hub.mouseClicked(120, 60, 0);
		}
		assertEquals(Map.of(id("night_vision"), 1, id("regeneration"), 3), HelmetEffects.read(helm));
		hub.mouseClicked(120, 60, 0);
		assertEquals(Map.of(id("night_vision"), 1), HelmetEffects.read(helm));
		host.pressKey(GLFW.GLFW_KEY_BACKSPACE);
		// Backspace cleared the search, so cell 0 is night vision again. The right-click lowers it
		// from 1 to gone, and the server then drops the running effect.
		hub.mouseClicked(120, 60, 1);
		assertEquals(Map.of(), HelmetEffects.read(helm));
		assertNull(p.getEffect(MobEffects.NIGHT_VISION));
		for (int i = 1; i < 5; i++) {
			// Cells 1 to 4 are regeneration, speed, glowing and poison. Only three slots exist, so
			// poison is not added and the first three keep their click order.
			hub.mouseClicked(120 + 22 * i, 60, 0);
		}
		assertEquals(List.of(id("regeneration"), id("speed"), id("glowing")), List.copyOf(HelmetEffects.read(helm).keySet()));
		// The server keeps tier-many known, lasting effects, each at most the tier.
		host.sendToServer(p, new SetHelmetEffectsPacket(Map.of(id("instant_health"), 1, id("nope"), 1, id("poison"), 9)));
		// Instant health is not a lasting effect and "nope" is not registered, so both are
		// dropped. Poison's 9 is capped at the tier's 3.
		assertEquals(Map.of(id("poison"), 3), HelmetEffects.read(helm));
		// A map past 32 entries is read whole.
		var many = new LinkedHashMap<>(Map.of(id("poison"), 2));
		for (int i = 0; i < 32; i++) many.put(id("nope" + i), 1);
		// One real entry plus 32 unknown ones makes 33. Poison surviving at 2 shows the whole map
		// reached the server.
		host.sendToServer(p, new SetHelmetEffectsPacket(many));
		assertEquals(Map.of(id("poison"), 2), HelmetEffects.read(helm));
		wear(HEAD, null);
		hub.tick();
		assertTrue(shows("Wear an EX gem helmet to configure effects."));
	}

	@Test
	void movementTabSetsSpeedAndAutoAndHintsTheKeys() {
		var boots = wear(FEET, "pink_gem_boots");
		var hub = open();
		// The click lands in the second tab, 71 px wide after the panel's left edge. The next
		// click at 120,60 sets the manual speed level to 0.
		hub.mouseClicked(207, 20, 0);
		hub.mouseClicked(120, 60, 0);
		assertEquals(0, StackNbt.get(boots).getInt(BootsSpeedRamp.LEVEL_TAG));
		hub.mouseClicked(120, 112, 0);
		assertTrue(BootsSpeedRamp.isAuto(boots));
		assertTrue(shows("Auto: ON") && shows("Ramps from 1× up to 3× while moving.") && shows("Keys: [M] cycle · [,] auto"));
	}

	@Test
	void abilitiesTabSendsStepAssistAndScalesAndHintsMissingPieces() {
		var stacks = List.of(wear(HEAD, "cyan_gem_helmet"), wear(LEGS, "cyan_gem_leggings"), wear(MAINHAND, "cyan_katar"));
		wear(FEET, "cyan_gem_boots");
		var hub = open();
		hub.mouseClicked(278, 20, 0);
		// The third tab holds abilities. The first click there turns Step Assist off, which is on
		// by default.
		hub.mouseClicked(120, 45, 0);
		int[] rows = {69, 113, 135};
		for (int i = 0; i < 3; i++) {
			// Each slider click lands 38 px further right per quarter, giving scales 0.25, 0.5 and
			// 0.75 for the helmet, leggings and katar in turn.
			hub.mouseClicked(118 + 38 * (i + 1), rows[i] + 4, 0);
			assertEquals(0.25F * (i + 1), AbilityScale.get(stacks.get(i)), 1E-6);
		}
		assertTrue(shows("Lightning Size: 25%") && shows("Shockwave Size: 50%") && shows("Katar Sweep: 75%"));
		// No chestplate is worn, so the nova row shows a hint instead of a slider.
		assertTrue(shows("Supernova size: wear a gem chestplate") && shows("Step Assist: OFF") && !shows("Supernova Size"));
	}

	@Test
	void keysMoveFocusClearTheSearchAndEscapeCloses() {
		wear(HEAD, "blue_gem_helmet");
		var hub = open();
		// Focused on open, as the prefs file in the config folder asks.
		hub.charTyped('p', 0);
		host.pressKey(GLFW.GLFW_KEY_TAB);
		hub.charTyped('x', 0);
		// Only 'p' reached the search box, because Tab moved focus away before 'x'. Speed and
		// poison are the only listed ids containing 'p'.
		assertEquals(List.of("minecraft:speed", "minecraft:poison"), sprites());
		host.pressKey(GLFW.GLFW_KEY_TAB);
		// Tab brings focus back to search, and Backspace clears it, restoring the full page of 45.
		host.pressKey(GLFW.GLFW_KEY_BACKSPACE);
		assertEquals(45, sprites().size());
		host.pressKey(GLFW.GLFW_KEY_ESCAPE);
		assertNull(mc.screen);
	}
}
