// Stand-in for Minecraft's MinecraftServer (1.21, official names): a server on a world folder, with
// its registries, recipes (read from the world's data), one level, players and commands.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
	public record ReloadableResources(ResourceManager resourceManager, ReloadableServerResources managers) {
	}

	private final Path worldDir;
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final RecipeManager recipeManager = new RecipeManager();
	private final ReloadableResources resources;
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final ServerLevel overworld;

	/** Reads the recipes of {@code <world>/data} and of each {@code <world>/datapacks/<pack>/data}. */
	public MinecraftServer(Path worldDir, List<Path> dataDirs) {
		this.worldDir = worldDir;
		dataDirs.forEach(recipeManager::load);
		this.resources = new ReloadableResources(new ResourceManager(dataDirs), new ReloadableServerResources(recipeManager));
		this.overworld = new ServerLevel(this);
	}

	public Path getWorldPath(LevelResource resource) {
		return worldDir.resolve(resource.id()).normalize();
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	public ReloadableResources getServerResources() {
		return resources;
	}

	public ResourceManager getResourceManager() {
		return resources.resourceManager();
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	/** The server console: every permission. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, 4);
	}
}
