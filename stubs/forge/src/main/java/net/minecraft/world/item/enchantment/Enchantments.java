// Stand-in for Minecraft's Enchantments (1.20, SRG names): the game's enchantments.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	/** Silk Touch. */
	public static final Enchantment f_44985_ = new Enchantment();
}
