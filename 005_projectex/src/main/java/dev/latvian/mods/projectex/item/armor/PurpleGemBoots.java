/*
 * Boots of the purple gem set. Each client inventory tick while worn, it hands movement to
 * GemFeetClientMovement, passing the player and this item.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.client.GemFeetClientMovement;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PurpleGemBoots extends PurpleGemArmorBase {
	public PurpleGemBoots(Item.Properties props) {
		super(ArmorItem.Type.BOOTS, props);
	}

	/**
	 * Called for whichever slot holds the stack. The identity check against the FEET slot skips a
	 * pair carried elsewhere in the inventory, and server ticks do nothing.
	 */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// The worn pair moves its player on the client.
		if (level.isClientSide() && entity instanceof Player player && player.getItemBySlot(EquipmentSlot.FEET) == stack) {
			GemFeetClientMovement.movementTick(player, this);
		}
	}
}
