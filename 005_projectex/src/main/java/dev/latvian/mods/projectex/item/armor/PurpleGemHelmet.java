/*
 * Gives a worn helmet a night-vision flag kept as a boolean in the stack's NBT, a periodic heal,
 * and a call into shared helmet effects on each server tick. toggleNightVision flips the flag and
 * reports it, and doZap forwards to a lightning effect with fixed arguments.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.util.HelmetEffects;
import dev.latvian.mods.projectex.util.LightningZap;
import dev.latvian.mods.projectex.util.StackNbt;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PurpleGemHelmet extends PurpleGemArmorBase {
	private static final String NV_TAG = "NightVision";

	public PurpleGemHelmet(Item.Properties props) {
		super(ArmorItem.Type.HELMET, props);
	}

	public static boolean isNightVisionEnabled(ItemStack helm) {
		CompoundTag tag = StackNbt.get(helm);
		// An absent tag reads as off, and getBoolean gives false for a missing key, so a new
		// helmet starts disabled.
		return tag != null && tag.getBoolean(NV_TAG);
	}

	public static void toggleNightVision(ItemStack helm, Player player) {
		// The current value is read before the write, so each call inverts the stored state.
		boolean newValue = !isNightVisionEnabled(helm);
		StackNbt.update(helm, tag -> tag.putBoolean(NV_TAG, newValue));

		ChatFormatting color = newValue ? ChatFormatting.GREEN : ChatFormatting.RED;
		String label = newValue ? "ON" : "OFF";
		player.displayClientMessage(Component.literal("Night Vision: ").append(Component.literal(label).withStyle(color)), true);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotIndex, boolean selected) {
		// The identity check means only the exact stack in the head slot acts, not the same item
		// carried elsewhere in the inventory.
		if (entity instanceof Player player && player.getItemBySlot(EquipmentSlot.HEAD) == stack) {
			// Returning on the client keeps the healing and the shared effects on the server only.
			if (level.isClientSide()) {
				return;
			}

			if (player.tickCount % 20 == 0 && player.getHealth() < player.getMaxHealth()) { // every 20 ticks
				player.heal(2F);
			}
			HelmetEffects.serverTick(stack, player);
		}
	}

	public static void doZap(ServerPlayer player) {
		LightningZap.zap(player, 0xFFAA22CC, 3F);
	}
}
