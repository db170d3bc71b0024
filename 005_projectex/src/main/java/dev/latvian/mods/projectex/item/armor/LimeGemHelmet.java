/*
 * Lime gem helmet that keeps a night vision on/off flag in the stack's NBT, heals its wearer on a
 * timer, and hands its other worn-on-server behaviour to HelmetEffects.serverTick.
 * toggleNightVision reads the flag through isNightVisionEnabled, writes back the inverted value
 * and reports it to the player. doZap is a static entry point that calls LightningZap with this
 * helmet's colour and strength.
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

public class LimeGemHelmet extends LimeGemArmorBase {
	/**
	 * NBT key under which the night vision flag is stored.
	 */
	private static final String NV_TAG = "NightVision";

	public LimeGemHelmet(Item.Properties props) {
		super(ArmorItem.Type.HELMET, props);
	}

	public static boolean isNightVisionEnabled(ItemStack helm) {
		// A stack with no tag data gives null and counts as disabled, and so does a tag without
		// the key.
		CompoundTag tag = StackNbt.get(helm);
		return tag != null && tag.getBoolean(NV_TAG);
	}

	public static void toggleNightVision(ItemStack helm, Player player) {
		boolean newValue = !isNightVisionEnabled(helm);
		// Writes the inverted value, so a stack that was off or had no tag becomes on.
		StackNbt.update(helm, t -> t.putBoolean(NV_TAG, newValue));

		ChatFormatting color = newValue ? ChatFormatting.GREEN : ChatFormatting.RED;
		// The true argument shows the text over the hotbar rather than in chat, for example "Night
		// Vision: ON" with ON in green.
		player.displayClientMessage(
				Component.literal("Night Vision: ").append(Component.literal(newValue ? "ON" : "OFF").withStyle(color)),
				true
		);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotIndex, boolean isSelected) {
		// Only the stack worn in the head slot acts, and only on the server.
		if (entity instanceof Player player && player.getItemBySlot(EquipmentSlot.HEAD) == stack) {
			if (level.isClientSide) {
				return;
			}
			
			// Restores 2 health (one heart) every 20 ticks while the player is below maximum.
			if (player.tickCount % 20 == 0 && player.getHealth() < player.getMaxHealth()) {
				player.heal(2F);
			}

			// Called on every server tick while the helmet is worn, after the timed heal.
			HelmetEffects.serverTick(stack, player);
		}
	}

	public static void doZap(ServerPlayer player) {
		// The packed colour and 5F are passed on to LightningZap unchanged.
		LightningZap.zap(player, 0xFF66FF22, 5F);
	}
}
