// Stand-in for Minecraft's Rarity (1.21, official names).
package net.minecraft.world.item;

public enum Rarity {
	EPIC
}
