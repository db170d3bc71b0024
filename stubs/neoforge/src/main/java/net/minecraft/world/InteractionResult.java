// Stand-in for Minecraft's InteractionResult (1.21, official names): what using a block or item did.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS,
	PASS
}
