/*
 * Adds the `/projectex unset_emc` command: `onRegister` hands the event's dispatcher to
 * `register`, which binds the literal path to `dump`. Each run of `dump` walks the item registry,
 * asks the shared EMC proxy about every item in the `minecraft` namespace, writes a sorted report
 * into the world folder and sends the count back to the command source.
 */
package dev.latvian.mods.projectex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moze_intel.projecte.api.proxy.IEMCProxy;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/// Dev aid: lists every vanilla (`minecraft:`) item with no EMC value to
/// `<world>/no_emc_items.txt`.
///
/// Registered as `/projectex unset_emc` through [#onRegister].
public final class EmcDumpCommand {
	private EmcDumpCommand() {
	}

	public static void onRegister(RegisterCommandsEvent evt) {
		register(evt.getDispatcher());
	}

	/**
	 * Permission level 0 is the lowest, so any command source passes this check.
	 */
	private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("projectex")
			.then(Commands.literal("unset_emc")
				.requires(src -> src.hasPermission(0))
				.executes(EmcDumpCommand::dump)));
	}

	private static int dump(CommandContext<CommandSourceStack> ctx) {
		var src = ctx.getSource();
		MinecraftServer server = src.getServer();
		// Without a server there is no world folder to write to, so the command fails and returns
		// 0.
		if (server == null) {
			src.sendFailure(Component.literal("No server available."));
			return 0;
		}

		IEMCProxy emc = IEMCProxy.INSTANCE;
		List<String> unset = new ArrayList<>();
		int scanned = 0;
		for (Item item : BuiltInRegistries.ITEM) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
			// Only ids whose namespace is exactly `minecraft` are counted; items from other mods
			// are skipped entirely.
			if (id == null || !"minecraft".equals(id.getNamespace())) {
				continue;
			}
			// `scanned` counts only the vanilla items, not the whole registry, so the header's
			// ratio compares like with like.
			scanned++;
			if (!emc.hasValue(item)) {
				unset.add(id.toString());
			}
		}
		// Sorting the id strings alphabetically gives the same file order on every run, whatever
		// order the registry iterates in.
		Collections.sort(unset);

		Path file = server.getWorldPath(LevelResource.ROOT).resolve("no_emc_items.txt");
		try {
			// The capacity adds 2 for the two header lines written ahead of the ids.
			List<String> lines = new ArrayList<>(unset.size() + 2);
			lines.add("# Vanilla items without an EMC value");
			lines.add("# Scanned " + scanned + " minecraft: items, " + unset.size() + " without EMC");
			lines.addAll(unset);
			Files.write(file, lines);
		} catch (IOException e) {
			// On a write failure the command returns 0 and sends no success message.
			src.sendFailure(Component.literal("Failed to write " + file + ": " + e.getMessage()));
			return 0;
		}

		int total = unset.size();
		// The lambda below needs an effectively final value, and `scanned` changes inside the
		// loop.
		int scannedFinal = scanned;
		src.sendSuccess(() -> Component.literal(
			"ProjectEX: " + total + " / " + scannedFinal + " vanilla items have no EMC. "
				+ "List written to " + file), false);
		// The command result is the count of items without EMC, so both a failed write and a full
		// EMC coverage return 0.
		return total;
	}
}
