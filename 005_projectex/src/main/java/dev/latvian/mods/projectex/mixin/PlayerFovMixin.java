/*
 * Computes the field-of-view multiplier itself while ProjectE boots are worn. It builds the value
 * from flying, the boots' speed-ramp attribute modifier, sprinting and bow draw, and returns it
 * before the original method runs. Without those boots the original calculation is used.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.util.BootsSpeedRamp;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While PE boots are worn, replaces the FOV modifier with one driven by the
 * boots' speed-ramp step instead of the movement speed attribute value.
 */
@Mixin(AbstractClientPlayer.class)
public abstract class PlayerFovMixin {
	@Inject(method = "getFieldOfViewModifier", at = @At("HEAD"), cancellable = true)
	private void projectex$dampenFov(CallbackInfoReturnable<Float> cir) {
		var self = (AbstractClientPlayer) (Object) this;
		var boots = self.getItemBySlot(EquipmentSlot.FEET);
		if (!BootsSpeedRamp.isPEBoots(boots.getItem())) return;

		float fov = 1.0F;
		if (self.getAbilities().flying) {
			fov *= 1.1F;
		}

		// Widen FOV by 5% per speed-ramp step, capped at 7 steps.
		AttributeInstance attrInst = self.getAttribute(Attributes.MOVEMENT_SPEED);
		int effectiveStep = 0;
		if (attrInst != null) {
			AttributeModifier ramp = attrInst.getModifier(BootsSpeedRamp.RAMP_ID);
			if (ramp != null) {
				// The modifier amount is rounded and clamped at zero, then capped at 7, so the
				// ramp adds at most 35%. For example, amount 3.4 gives step 3 and a factor of
				// 1.15.
				int step = Math.max(0, (int) Math.round(ramp.amount()));
				effectiveStep = Math.min(step, 7);
			}
		}
		fov *= 1.0F + effectiveStep * 0.05F;

		// Sprinting adds a further 10%.
		if (self.isSprinting()) {
			fov *= 1.1F;
		}

		if (self.isUsingItem() && self.getUseItem().is(Items.BOW)) {
			int duration = self.getTicksUsingItem();
			float zoom = duration / 20.0F;
			// At 10 ticks, zoom is 0.5 squared = 0.25, which narrows the FOV by 3.75%. From 20
			// ticks on, zoom is 1 and the full 15% applies.
			if (zoom > 1.0F) {
				zoom = 1.0F;
			} else {
				zoom = zoom * zoom;
			}

			fov *= 1.0F - zoom * 0.15F;
		}

		cir.setReturnValue(fov);
	}
}
