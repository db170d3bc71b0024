// Stand-in for Minecraft's Player (1.20, SRG names): a player, its abilities and the stacks given to it.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	/** The stacks in the inventory. */
	public final List<ItemStack> inventory = new ArrayList<>();

	/** The player's abilities. */
	public Abilities m_150110_() {
		return abilities;
	}
}
