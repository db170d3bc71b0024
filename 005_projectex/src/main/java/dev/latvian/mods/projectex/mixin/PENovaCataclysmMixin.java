package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.entity.StagedNovaManager;

import moze_intel.projecte.gameObjs.entity.EntityNovaCataclysmPrimed;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts cataclysm tnt detonation and hands the explosion to
 * {@link StagedNovaManager} instead. Only the exact
 * {@link EntityNovaCataclysmPrimed} class is intercepted; subclasses keep
 * their own behaviour.
 */
@Mixin(EntityNovaCataclysmPrimed.class)
public abstract class PENovaCataclysmMixin {
	@Inject(method = "explode()V", at = @At("HEAD"), cancellable = true, remap = false)
	private void projectex$stagedNova(CallbackInfo ci) {
		var self = (PrimedTnt) (Object) this;
		// This is an exact class compare, not instanceof, so subclasses fall through to their
		// original detonation.
		if (self.getClass() != EntityNovaCataclysmPrimed.class) {
			return;
		}
		if (self.level() instanceof ServerLevel sl) {
			// Cataclysm passes 48.0f where the catalyst mixin passes 16.0f.
			StagedNovaManager.start(sl, self.blockPosition(), 48.0f, self);
		}
		// This cancels on every side; on a non-server level the original detonation is skipped and
		// nothing is started.
		ci.cancel();
	}
}
