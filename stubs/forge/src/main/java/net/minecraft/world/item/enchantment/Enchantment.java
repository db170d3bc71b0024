// Stand-in for Minecraft's Enchantment (1.20): an enchantment type.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
