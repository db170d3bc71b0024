/*
 * Makes ProjectE's mapping config report the enchantment processor as both enabled and persistent
 * while CustomEmcValues.tweaksEnabled() is true, whatever the config holds. For any other
 * processor, or with tweaks off, both static checks fall through to their original bodies.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.emc.CustomEmcValues;

import moze_intel.projecte.api.components.IDataComponentProcessor;
import moze_intel.projecte.config.MappingConfig;
import moze_intel.projecte.emc.components.processor.EnchantmentProcessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MappingConfig.class)
public class MappingConfigMixin {
	@Inject(method = "isEnabled(Lmoze_intel/projecte/api/components/IDataComponentProcessor;)Z", at = @At("HEAD"), cancellable = true, remap = false)
	private static void projectex$forceEnchantmentEnabled(IDataComponentProcessor processor, CallbackInfoReturnable<Boolean> cir) {
		// The instanceof test also matches subclasses of EnchantmentProcessor. setReturnValue
		// cancels the original method, so the config value is not read in this case.
		if (processor instanceof EnchantmentProcessor && CustomEmcValues.tweaksEnabled()) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "hasPersistent(Lmoze_intel/projecte/api/components/IDataComponentProcessor;)Z", at = @At("HEAD"), cancellable = true, remap = false)
	private static void projectex$forceEnchantmentPersistent(IDataComponentProcessor processor, CallbackInfoReturnable<Boolean> cir) {
		if (processor instanceof EnchantmentProcessor && CustomEmcValues.tweaksEnabled()) {
			cir.setReturnValue(true);
		}
	}
}
