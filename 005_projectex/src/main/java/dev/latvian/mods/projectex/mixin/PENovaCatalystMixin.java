/*
 * Replaces explode() at its head. On a server level it starts the staged manager with 16.0f, and
 * it cancels the original blast in every case. Unlike the cataclysm mixin, it has no exact-class
 * check, so subclasses are intercepted too.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.entity.StagedNovaManager;

import moze_intel.projecte.gameObjs.entity.EntityNovaCatalystPrimed;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts catalyst tnt detonation and hands the explosion to
 * {@link StagedNovaManager} instead.
 */
@Mixin(EntityNovaCatalystPrimed.class)
public abstract class PENovaCatalystMixin {
	@Inject(method = "explode()V", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$stagedNova(CallbackInfo ci) {
		// The double cast reaches the PrimedTnt members of the entity this mixin is merged into.
		var self = (PrimedTnt) (Object) this;
		if (self.level() instanceof ServerLevel sl) {
			StagedNovaManager.start(sl, self.blockPosition(), 16.0f, self);
		}
		ci.cancel();
	}
}
