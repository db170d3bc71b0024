/*
 * Stores a night vision flag in the stack's tag, and the toggle reports the new state. While worn
 * on the server, the helmet heals the player once a second and runs the shared helmet effects
 * every tick. doZap calls the shared lightning helper with this helmet's fixed arguments.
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

public class BlueGemHelmet extends BlueGemArmorBase {
	/**
	 * The read and the toggle both use this key. Renaming it makes saved stacks read as off.
	 */
	private static final String NV_TAG = "NightVision";

	public BlueGemHelmet(Item.Properties props) {
		super(ArmorItem.Type.HELMET, props);
	}

	public static boolean isNightVisionEnabled(ItemStack helm) {
		CompoundTag tag = StackNbt.get(helm);
		// A null tag, or a tag without the key, reads as off.
		return tag != null && tag.getBoolean(NV_TAG);
	}

	public static void toggleNightVision(ItemStack helm, Player player) {
		// The current value is read first so the stored value becomes its inverse. Two calls
		// restore the original state.
		boolean newValue = !isNightVisionEnabled(helm);
		StackNbt.update(helm, tag -> tag.putBoolean(NV_TAG, newValue));

		ChatFormatting color = newValue ? ChatFormatting.GREEN : ChatFormatting.RED;
		String label = newValue ? "ON" : "OFF";
		// The true flag sends the text to the action bar instead of chat.
		player.displayClientMessage(Component.literal("Night Vision: ").append(Component.literal(label).withStyle(color)), true);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (!(entity instanceof Player player) || player.getItemBySlot(EquipmentSlot.HEAD) != stack) return;
		if (level.isClientSide()) return;

		// Heals 2 health once every 20 ticks, only while below max health.
		if (player.tickCount % 20 == 0 && player.getHealth() < player.getMaxHealth()) {
			player.heal(2f);
		}

		// Runs on every server tick while worn, not only on the 20-tick beat.
		HelmetEffects.serverTick(stack, player);
	}

	public static void doZap(ServerPlayer player) {
		LightningZap.zap(player, 0xFF3366FF, 3.5F);
	}
}
