/*
 * While the boots are worn in the feet slot, their own inventory tick is cancelled and replaced.
 * The client moves the player through GemFeetClientMovement, and the server only resets the fall
 * distance.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.client.GemFeetClientMovement;

import moze_intel.projecte.gameObjs.items.armor.GemFeet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GemFeet.class)
public abstract class GemFeetMovementMixin {
	@Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
	private void projectex$manualSpeedMovement(ItemStack stack, Level level, Entity entity, int slotIndex, boolean selected, CallbackInfo ci) {
		// The != test compares references, so only the exact stack in the feet slot is handled;
		// other stacks of these boots run the original tick.
		if (!(entity instanceof Player player) || player.getItemBySlot(EquipmentSlot.FEET) != stack) {
			return;
		}

		ci.cancel();

		if (level.isClientSide()) {
			GemFeetClientMovement.movementTick(player, stack.getItem());
		} else if (player instanceof ServerPlayer serverPlayer) {
			// Resetting this every server tick keeps fall damage from building up while the boots
			// stay equipped.
			serverPlayer.fallDistance = 0;
		}
	}
}
