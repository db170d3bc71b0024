/*
 * Pink gem chestplate that restores its wearer's hunger on the server and counts as fire
 * protection while worn. A static helper triggers an explosion at a player's position, sized by
 * AbilityScale.nova from a base of 5F.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.util.AbilityScale;

import moze_intel.projecte.gameObjs.items.IFireProtector;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PinkGemChestplate extends PinkGemArmorBase implements IFireProtector {
	public PinkGemChestplate(Item.Properties props) {
		super(ArmorItem.Type.CHESTPLATE, props);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// The identity comparison makes only the stack in the chest slot act, not another copy in
		// the inventory.
		if (entity instanceof Player player && player.getItemBySlot(EquipmentSlot.CHEST) == stack) {
			// Hunger changes happen only on the server; the client stops here.
			if (level.isClientSide()) {
				return;
			}

			// Every 20 ticks, while the food bar is not full, adds 2 food points and saturation
			// capped at the new food level.
			if (player.tickCount % 20 == 0 && player.getFoodData().needsFood()) {
				player.getFoodData().eat(2, 10F);
			}
		}
	}

	@Override
	public boolean canProtectAgainstFire(ItemStack stack, Player player) {
		// Fire protection applies only while this stack is in the chest slot.
		return player.getItemBySlot(EquipmentSlot.CHEST) == stack;
	}

	public static void doExplode(ServerPlayer player) {
		var level = player.level();
		// The player is the explosion's source entity, and BLOCK interaction lets the blast affect
		// blocks.
		level.explode(player, player.getX(), player.getY(), player.getZ(), AbilityScale.nova(player, 5F), Level.ExplosionInteraction.BLOCK);
	}
}
