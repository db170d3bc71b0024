package dev.latvian.mods.projectex.mixin;

import moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Computes the burn-bar fill with a long intermediate so that
 * {@code furnaceBurnTime * scale} cannot overflow int before the divide,
 * then narrows back to int. When {@code currentItemBurnTime} is not yet
 * populated it is set to {@code ticksBeforeSmelt} so the division does
 * not divide by zero.
 */
@Mixin(DMFurnaceBlockEntity.class)
public abstract class FurnaceBurnBarMixin {
	@Shadow(remap = false)
	public int furnaceBurnTime;

	@Shadow(remap = false)
	public int currentItemBurnTime;

	@Shadow(remap = false)
	@Final
	protected int ticksBeforeSmelt;

	@Inject(method = "getBurnTimeRemainingScaled(I)I", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$longMathBurnBar(int scale, CallbackInfoReturnable<Integer> cir) {
		// This assigns the field itself, not a local, so the fallback value stays in place after
		// this call returns.
		if (this.currentItemBurnTime == 0) {
			this.currentItemBurnTime = this.ticksBeforeSmelt;
		}
		// The long cast keeps the product exact. Example: a burn time of 30,000,000 times a scale
		// of 100 is 3,000,000,000, which is past int's 2,147,483,647.
		cir.setReturnValue((int) ((long) this.furnaceBurnTime * scale / this.currentItemBurnTime));
	}
}
