// Stand-in for Minecraft's MinecraftServer (1.20, SRG names): the server and the advancements it loaded.
package net.minecraft.server;

public class MinecraftServer {
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();

	/** The advancements loaded from the data packs. */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}
}
