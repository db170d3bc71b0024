/*
 * Intercepts explode on ProjectE's primed nova entities at its head. For the catalyst and
 * cataclysm types it starts a staged explosion through StagedNovaManager with a fixed power and
 * cancels the original blast. Every other class explodes normally.
 */
package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.entity.StagedNovaManager;

import moze_intel.projecte.gameObjs.entity.EntityNovaCataclysmPrimed;
import moze_intel.projecte.gameObjs.entity.EntityNovaCatalystPrimed;
import moze_intel.projecte.gameObjs.entity.EntityNovaPrimed;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels PE's nova TNT explosions and hands them to
 * {@link StagedNovaManager} instead.
 */
@Mixin(EntityNovaPrimed.class)
public abstract class PENovaMixin {
	@Inject(method = "explode", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$stagedNova(CallbackInfo ci) {
		PrimedTnt self = (PrimedTnt) (Object) this;
		float power;
		// Exact class comparison rather than instanceof, so subclasses of these two types fall
		// through to the original explosion.
		if (self.getClass() == EntityNovaCatalystPrimed.class) {
			power = 16f;
		} else if (self.getClass() == EntityNovaCataclysmPrimed.class) {
			power = 48f;
		} else {
			return; // Not PE's Catalyst/Cataclysm — leave the original explosion alone.
		}

		if (self.level() instanceof ServerLevel level) {
			StagedNovaManager.start(level, self.blockPosition(), power, self);
		}
		// This also runs on a client level, so the original explosion is cancelled there even
		// though nothing is started.
		ci.cancel();
	}
}
