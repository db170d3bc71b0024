/*
 * Makes ProjectE's enchantment EMC processor report that it uses persistent components while
 * CustomEmcValues.tweaksEnabled() is true, by answering at the head of usePersistentComponents.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.emc.CustomEmcValues;

import moze_intel.projecte.emc.components.processor.EnchantmentProcessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentProcessor.class)
public class EnchantmentProcessorMixin {
	/**
	 * Returns true while tweaks are enabled; with them off the original body runs.
	 */
	@Inject(method = "usePersistentComponents()Z", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$keepEnchantmentComponents(CallbackInfoReturnable<Boolean> cir) {
		// The check runs on every call, so toggling tweaks takes effect at once. setReturnValue
		// also cancels the original body.
		if (CustomEmcValues.tweaksEnabled()) {
			cir.setReturnValue(true);
		}
	}
}
