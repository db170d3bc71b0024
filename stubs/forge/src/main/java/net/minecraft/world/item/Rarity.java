// Stand-in for Minecraft's Rarity (1.20): how rare an item is shown to be.
package net.minecraft.world.item;

public enum Rarity {
	COMMON
}
