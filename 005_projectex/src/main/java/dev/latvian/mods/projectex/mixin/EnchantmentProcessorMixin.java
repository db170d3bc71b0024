package dev.latvian.mods.projectex.mixin;

import moze_intel.projecte.emc.components.processor.EnchantmentProcessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentProcessor.class)
public class EnchantmentProcessorMixin {
	/**
	 * Always returns true with no tweaksEnabled check, and the original body never runs.
	 */
	@Inject(method = "usePersistentComponents()Z", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$keepEnchantmentComponents(CallbackInfoReturnable<Boolean> cir) {
		cir.setReturnValue(true);
	}
}
