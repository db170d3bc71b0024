/*
 * Client wiring. The constructor hooks registration listeners onto the mod bus and a per-tick
 * listener onto the game bus. Registration adds six key mappings, two menu screens and the
 * collector renderer. Each client tick then drains pending key presses: the armor hub key opens a
 * local screen, while each ability or boots key sends one packet to the server per press.
 */
package dev.latvian.mods.projectex.client;

import dev.latvian.mods.projectex.ProjectEX;
import dev.latvian.mods.projectex.client.render.CompressedCollectorRenderer;
import dev.latvian.mods.projectex.client.screen.ArcaneTabletScreen;
import dev.latvian.mods.projectex.client.screen.ArmorHubScreen;
import dev.latvian.mods.projectex.client.screen.MatterFurnaceScreen;
import dev.latvian.mods.projectex.menu.ProjectEXMenus;
import dev.latvian.mods.projectex.net.CycleBootsSpeedPacket;
import dev.latvian.mods.projectex.net.ProjectEXNet;
import dev.latvian.mods.projectex.net.SetAbilityScalePacket;
import dev.latvian.mods.projectex.net.UseAbilityPacket;

import moze_intel.projecte.utils.PEKeybinds;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * Client side of the mod: the ability keys and the screens of its menus.
 */
public class ProjectEXClient {
	/**
	 * Translation key for the group these mappings appear under in the controls screen.
	 */
	private static final String CATEGORY = "key.categories.projectex";

	/**
	 * Defaults are GLFW key codes. Players can rebind them, so the tick code reads the mappings
	 * and never raw keys.
	 */
	public static final KeyMapping SELF_DESTRUCT_KEY = new KeyMapping("key.projectex.self_destruct", GLFW.GLFW_KEY_B, CATEGORY);
	public static final KeyMapping KATAR_KEY = new KeyMapping("key.projectex.katar", GLFW.GLFW_KEY_V, CATEGORY);
	public static final KeyMapping SHOCKWAVE_KEY = new KeyMapping("key.projectex.shockwave", GLFW.GLFW_KEY_N, CATEGORY);
	public static final KeyMapping BOOTS_SPEED_KEY = new KeyMapping("key.projectex.boots_speed", GLFW.GLFW_KEY_M, CATEGORY);
	public static final KeyMapping BOOTS_AUTO_KEY = new KeyMapping("key.projectex.boots_auto", GLFW.GLFW_KEY_COMMA, CATEGORY);
	public static final KeyMapping ARMOR_HUB_KEY = new KeyMapping("key.projectex.armor_hub", GLFW.GLFW_KEY_H, CATEGORY);

	/**
	 * The mod-bus listeners fire during startup registration. The tick listener goes on NeoForge's
	 * game bus because client tick events are posted there.
	 */
	public ProjectEXClient(IEventBus modBus) {
		modBus.addListener(this::registerKeys);
		modBus.addListener(this::registerScreens);
		modBus.addListener(this::registerRenderers);
		modBus.addListener(FadingTexturePreloader::register);
		NeoForge.EVENT_BUS.addListener(this::onClientTick);
	}

	private void registerKeys(RegisterKeyMappingsEvent evt) {
		evt.register(SELF_DESTRUCT_KEY);
		evt.register(KATAR_KEY);
		evt.register(SHOCKWAVE_KEY);
		evt.register(BOOTS_SPEED_KEY);
		evt.register(BOOTS_AUTO_KEY);
		evt.register(ARMOR_HUB_KEY);
	}

	private void registerScreens(RegisterMenuScreensEvent evt) {
		evt.register(ProjectEXMenus.ARCANE_TABLET.get(), ArcaneTabletScreen::new);
		evt.register(ProjectEXMenus.MATTER_FURNACE.get(), MatterFurnaceScreen::new);
	}

	private void registerRenderers(EntityRenderersEvent.RegisterRenderers evt) {
		evt.registerBlockEntityRenderer(ProjectEX.COLLECTOR.get(), CompressedCollectorRenderer::new);
	}

	private void onClientTick(ClientTickEvent.Post evt) {
		// consumeClick returns true once for each queued press, so looping drains every press
		// since the last tick. A single if would leave extra presses for later ticks.
		while (ARMOR_HUB_KEY.consumeClick()) {
			Minecraft.getInstance().setScreen(new ArmorHubScreen());
		}

		// The server checks the worn or held piece; ProjectE's projectile key fires the helmet's lightning.
		send(PEKeybinds.FIRE_PROJECTILE, new UseAbilityPacket(SetAbilityScalePacket.KIND_LIGHTNING));
		send(SELF_DESTRUCT_KEY, new UseAbilityPacket(SetAbilityScalePacket.KIND_NOVA));
		send(SHOCKWAVE_KEY, new UseAbilityPacket(SetAbilityScalePacket.KIND_SHOCKWAVE));
		send(KATAR_KEY, new UseAbilityPacket(SetAbilityScalePacket.KIND_KATAR));
		// Speed sends 1 as the cycle argument, while the auto key sends the TOGGLE_AUTO constant
		// through the same packet type.
		send(BOOTS_SPEED_KEY, new CycleBootsSpeedPacket(1));
		send(BOOTS_AUTO_KEY, new CycleBootsSpeedPacket(CycleBootsSpeedPacket.TOGGLE_AUTO));
	}

	/**
	 * Sends the given payload once for every queued press of the key, reusing the same payload
	 * instance for repeated presses.
	 */
	private static void send(KeyMapping key, CustomPacketPayload payload) {
		while (key.consumeClick()) {
			ProjectEXNet.sendToServer(payload);
		}
	}
}
