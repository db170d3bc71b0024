// Stand-in for Minecraft's LivingEntity (1.20, SRG names): an entity that holds an item in its main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
	/** The stack in the main hand. */
	public ItemStack mainHand = ItemStack.f_41583_;

	/** The stack in the main hand. */
	public ItemStack m_21205_() {
		return mainHand;
	}
}
