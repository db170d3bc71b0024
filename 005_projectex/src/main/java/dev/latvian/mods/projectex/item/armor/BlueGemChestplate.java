/*
 * While worn in the chest slot, this piece feeds the player on the server and counts as fire
 * protection. doExplode sets off a block-breaking explosion at a server player's position. Both
 * worn checks compare the stack by identity with the chest slot, so a copy carried elsewhere does
 * nothing.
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

public class BlueGemChestplate extends BlueGemArmorBase implements IFireProtector {

	public BlueGemChestplate(Item.Properties props) {
		super(ArmorItem.Type.CHESTPLATE, props);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player) || player.getItemBySlot(EquipmentSlot.CHEST) != stack) return;
		if (level.isClientSide()) return;
		// With 20 game ticks per second this runs once a second, adding 2 food with a 10F
		// saturation modifier only while the player needs food.
		if (player.tickCount % 20 == 0 && player.getFoodData().needsFood()) {
			player.getFoodData().eat(2, 10F);
		}
	}

	@Override
	public boolean canProtectAgainstFire(ItemStack stack, Player player) {
		// True only for the exact stack in the chest slot.
		return player.getItemBySlot(EquipmentSlot.CHEST) == stack;
	}

	public static void doExplode(ServerPlayer player) {
		Level level = player.level();
		// The radius comes from AbilityScale.nova with base 8.5F, and the player is passed as the
		// explosion's source.
		level.explode(player, player.getX(), player.getY(), player.getZ(), AbilityScale.nova(player, 8.5F), Level.ExplosionInteraction.BLOCK);
	}
}
