// Stand-in for Forge's ItemHandlerHelper (1.20): puts a stack into a player's inventory; an empty stack gives nothing.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		if (!stack.m_41619_()) {
			player.inventory.add(stack);
		}
	}
}
