// Stand-in for Minecraft's World (1.15, MCP names): a world, on the client or the server side.
package net.minecraft.world;

public class World {
	private final boolean isRemote;

	/** isRemote: true for a client's world. */
	public World(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public boolean func_201670_d() {
		return isRemote;
	}
}
