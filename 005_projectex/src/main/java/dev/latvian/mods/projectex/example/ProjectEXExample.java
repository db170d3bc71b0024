/*
 * main runs a fixed sequence on one host: load, setup, registry and listener dumps, server start,
 * one command per extra argument, stop, and finally the applied mixin list. The registry dumps
 * follow setup, which does registration.
 */
package dev.latvian.mods.projectex.example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import standin.mixin.MixinAgent;
import standin.neoforge.NeoForgeHost;
import standin.neoforge.RecordingEventBus;

/**
 * Does a dedicated server's part: loads the mod from ProjectEX (mixins applied by the agent),
 * registration and common setup, a server on the given world and config folders, server started,
 * then the console commands given; prints what the mod registered and each command's reply.
 * Args: world-folder config-folder ["command" ...]
 */
public class ProjectEXExample {
	public static void main(String[] args) {
		// Both folders are required. With fewer arguments it prints usage and returns before
		// loading anything.
		if (args.length < 2) {
			System.out.println("Usage: <world folder> <config folder> [\"command\" ...]");
			return;
		}

		var host = NeoForgeHost.load(Dist.DEDICATED_SERVER);
		host.setup();
		System.out.println("Loaded mods: " + host.mods.keySet() + ", mixin configs " + host.mixinConfigs);
		print("Items", BuiltInRegistries.ITEM);
		print("Blocks", BuiltInRegistries.BLOCK);
		print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
		print("Menus", BuiltInRegistries.MENU);
		print("Data components", BuiltInRegistries.DATA_COMPONENT_TYPE);
		print("Armor materials", BuiltInRegistries.ARMOR_MATERIAL);
		// Lists payloads from every namespace by id path and direction, unlike the registry dumps,
		// which keep only projectex ids.
		System.out.println("Payloads: " + PayloadRegistrar.REGISTERED.values().stream().map(r -> r.type().id().getPath() + " (" + r.direction() + ")").toList());
		// Both casts assume the host installed a RecordingEventBus for the mod's bus and for the
		// game bus.
		System.out.println("Mod bus listeners: " + names(((RecordingEventBus) host.mods.get("projectex").modBus()).listenerTypes));
		System.out.println("Game bus listeners: " + names(((RecordingEventBus) NeoForge.EVENT_BUS).listenerTypes));

		var server = host.startServer(Path.of(args[0]), Path.of(args[1]));
		System.out.println("Server started on " + server.getWorldPath(net.minecraft.world.level.storage.LevelResource.ROOT) + " with " + server.getRecipeManager().getRecipes().size() + " recipes");

		// Arguments from index 2 onward are commands, run in order against the started server.
		for (int i = 2; i < args.length; i++) {
			var source = host.runCommand(args[i]);
			System.out.println("/" + args[i] + " -> " + host.lastResult);
			// Replies that were not successful are prefixed with "failed: ".
			source.replies.forEach(r -> System.out.println("  " + (r.success() ? "" : "failed: ") + r.text().getString()));
		}

		host.stopServer();
		System.out.println("Applied mixins:");
		MixinAgent.applied().forEach(m -> System.out.println("  " + m));
	}

	private static void print(String what, Registry<?> registry) {
		// Keeps only ids in the projectex namespace and prints their paths, so "projectex:foo"
		// shows as "foo".
		List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals("projectex")).map(ResourceLocation::getPath).toList();
		System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
	}

	private static List<String> names(List<Class<?>> types) {
		// Strips the package prefix and its dot, then turns "$" into ".", so a nested class
		// Outer$Inner prints as Outer.Inner.
		return types.stream().map(c -> c.getName().substring(c.getPackageName().length() + 1).replace('$', '.')).toList();
	}
}
