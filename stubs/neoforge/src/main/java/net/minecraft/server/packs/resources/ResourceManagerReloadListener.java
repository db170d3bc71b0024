// Stand-in for Minecraft's ResourceManagerReloadListener (1.21, official names): runs on each resource reload.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
	void onResourceManagerReload(ResourceManager resourceManager);
}
