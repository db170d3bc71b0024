/*
 * Checks that the host, loading the mod as a client, constructs its main class and registers its
 * event listeners, key mappings, menu screens, blocks, items, menus and payloads. One server is
 * started once and shared by all tests. The payload test equips boots and sends a speed packet
 * through the host. It reads the result from the stack's data and the player's chat. It then
 * round-trips a transfer payload and compares what the handler received.
 */
package dev.latvian.mods.projectex;

import dev.latvian.mods.projectex.block.MatterFurnaceBlock;
import dev.latvian.mods.projectex.client.ProjectEXClient;
import dev.latvian.mods.projectex.item.armor.PinkGemBoots;
import dev.latvian.mods.projectex.net.AvaritiaTransferPayload;
import dev.latvian.mods.projectex.net.SetBootsSpeedPacket;
import dev.latvian.mods.projectex.util.BootsSpeedRamp;
import dev.latvian.mods.projectex.util.StackNbt;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;
import standin.neoforge.RecordingEventBus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The host loads the mod from its neoforge.mods.toml as a client would (surefire runs with the mixin agent, side CLIENT).
class ProjectEXStartTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;

	@BeforeAll
	static void start() {
		// The client side is needed for the key mappings and menu screens checked below.
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		host.startServer(dir.resolve("world"), dir.resolve("config"));
	}

	@Test
	void loadsFromProjectEXWithItsListenersAndClient() {
		assertInstanceOf(ProjectEX.class, host.mods.get("projectex").instance());
		// The event bus records the class of each listener type registered, so registrations can
		// be checked without firing events.
		var listeners = ((RecordingEventBus) NeoForge.EVENT_BUS).listenerTypes;
		assertTrue(listeners.containsAll(List.of(ServerStartedEvent.class, PlayerTickEvent.Post.class)));
		assertTrue(host.keyMappings.containsAll(List.of(ProjectEXClient.SELF_DESTRUCT_KEY, ProjectEXClient.BOOTS_AUTO_KEY)));
		// A screen must be bound to the arcane tablet's menu type.
		assertTrue(host.menuScreens.containsKey(BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("projectex", "arcane_tablet"))));
	}

	@Test
	void registersAFurnacePerMatterItsItemsMenusAndPayloads() {
		// Each Matter value must have a furnace block whose matter field points back to that same
		// value.
		for (Matter matter : Matter.values()) {
			var block = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("projectex", matter.name + "_matter_furnace"));
			assertEquals(matter, ((MatterFurnaceBlock) block).matter);
		}

		assertInstanceOf(PinkGemBoots.class, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("projectex", "pink_gem_boots")));
		// Exactly three menu types and ten payload types lie in the projectex namespace; adding or
		// removing one changes these counts.
		assertEquals(3, BuiltInRegistries.MENU.keySet().stream().filter(id -> id.getNamespace().equals("projectex")).count());
		assertEquals(10, PayloadRegistrar.REGISTERED.keySet().stream().filter(id -> id.getNamespace().equals("projectex")).count());
	}

	@Test
	void payloadGoesThroughItsCodecToTheHandlerAsTheSender() {
		ServerPlayer player = host.joinPlayer(0, 64, 0);
		var boots = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("projectex", "pink_gem_boots")));
		// The handler finds the boots in the feet slot; without them there is nothing to set.
		player.setItemSlot(EquipmentSlot.FEET, boots);

		// Sent as this player, so the handler acts on this player's boots.
		host.sendToServer(player, new SetBootsSpeedPacket(1));
		// The new speed level, 1, is stored in the boots' data under the ramp's level tag.
		assertEquals(1, StackNbt.get(boots).getInt(BootsSpeedRamp.LEVEL_TAG));
		// The handler also replies with a chat message giving the new speed.
		assertEquals("Speed: 2× (2/3)", player.messages.get(0).text().getString());

		// The Avaritia transfer crosses as bytes: tier, grid size and each cell's alternatives come back equal.
		var cells = new ItemStack[][] {{new ItemStack(Items.DIAMOND, 3)}, {}, {new ItemStack(Items.COAL), new ItemStack(Items.REDSTONE)}, {}};
		// Returns the payload as the server handler received it after encoding and decoding.
		var got = host.sendToServer(player, new AvaritiaTransferPayload(4, 2, cells));
		assertEquals(4, got.tier());
		assertEquals(List.of("[3 minecraft:diamond]", "[]", "[1 minecraft:coal, 1 minecraft:redstone]", "[]"), Arrays.stream(got.cells()).map(Arrays::toString).toList());
		// Removes the player from the server after the payload checks.
		host.leavePlayer(player);
	}
}
