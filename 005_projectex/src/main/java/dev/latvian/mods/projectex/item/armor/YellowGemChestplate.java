/*
 * A worn yellow-gem chestplate feeds the player once a second on the server. It provides fire
 * protection through IFireProtector only while in the chest slot, and doExplode detonates an
 * explosion at the player's position that can break blocks.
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

public class YellowGemChestplate extends YellowGemArmorBase implements IFireProtector {
	public YellowGemChestplate(Item.Properties props) {
		super(ArmorItem.Type.CHESTPLATE, props);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotIndex, boolean selected) {
		// Reference equality limits the effect to the stack worn in the chest slot.
		if (entity instanceof Player player && player.getItemBySlot(EquipmentSlot.CHEST) == stack) {
			if (level.isClientSide()) {
				return;
			}

			// Feeding happens only when needsFood is true, so a full hunger bar is left alone;
			// each feed adds two food points plus saturation.
			if (player.tickCount % 20 == 0 && player.getFoodData().needsFood()) {
				player.getFoodData().eat(2, 10f);
			}
		}
	}

	@Override
	public boolean canProtectAgainstFire(ItemStack stack, Player player) {
		return player.getItemBySlot(EquipmentSlot.CHEST) == stack;
	}

	public static void doExplode(ServerPlayer player) {
		Level level = player.level();
		// The player is passed as the explosion's source, and the strength comes from
		// AbilityScale.nova with base 21.
		level.explode(player, player.getX(), player.getY(), player.getZ(), AbilityScale.nova(player, 21F), Level.ExplosionInteraction.BLOCK);
	}
}
