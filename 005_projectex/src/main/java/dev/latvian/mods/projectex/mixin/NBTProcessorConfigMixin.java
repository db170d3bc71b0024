package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.emc.CustomEmcValues;

import moze_intel.projecte.api.nbt.INBTProcessor;
import moze_intel.projecte.config.NBTProcessorConfig;
import moze_intel.projecte.emc.nbt.processor.EnchantmentProcessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the {@link EnchantmentProcessor} NBT EMC processor enabled and persistent regardless of the
 * config when tweaks are enabled.
 *
 * <p>Both methods are wrapped with {@code @Inject(HEAD, cancellable)} so the config read is short-circuited
 * when tweaks are enabled, and upstream behaviour continues when tweaks are disabled.
 */
@Mixin(NBTProcessorConfig.class)
public class NBTProcessorConfigMixin {
	@Inject(method = "isEnabled(Lmoze_intel/projecte/api/nbt/INBTProcessor;)Z",
			at = @At("HEAD"), cancellable = true, remap = false)
	private static void projectex$forceEnchantmentEnabled(INBTProcessor processor, CallbackInfoReturnable<Boolean> cir) {
		// Only EnchantmentProcessor is overridden. Leaving cir unset lets the original config
		// lookup run, so every other processor, and every processor when tweaks are off, still
		// reads the config.
		if (processor instanceof EnchantmentProcessor && CustomEmcValues.tweaksEnabled()) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "hasPersistent(Lmoze_intel/projecte/api/nbt/INBTProcessor;)Z",
			at = @At("HEAD"), cancellable = true, remap = false)
	private static void projectex$forceEnchantmentPersistent(INBTProcessor processor, CallbackInfoReturnable<Boolean> cir) {
		// This uses the same condition as isEnabled, so while tweaks are on the enchantment
		// processor is always both enabled and persistent.
		if (processor instanceof EnchantmentProcessor && CustomEmcValues.tweaksEnabled()) {
			cir.setReturnValue(true);
		}
	}
}
