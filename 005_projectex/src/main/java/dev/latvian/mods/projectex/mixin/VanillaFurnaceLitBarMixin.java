/*
 * Replaces the furnace menu's lit-progress calculation at its start, setting the return value so
 * the original body is skipped.
 */
package dev.latvian.mods.projectex.mixin;

import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Long-safe version of AbstractFurnaceMenu.getLitProgress.
 */
@Mixin(AbstractFurnaceMenu.class)
public abstract class VanillaFurnaceLitBarMixin {

    /**
     * Synced furnace values; slot 0 is scaled against slot 1 to size the flame bar.
     */
    @Shadow
    @Final
    private ContainerData data;

    @Inject(method = "getLitProgress", at = @At("HEAD"), cancellable = true)
    private void projectex$longMathLitBar(CallbackInfoReturnable<Integer> cir) {
        var litDuration = this.data.get(1);

        if (litDuration == 0) {
            // Avoids division by zero with a fallback duration.
            litDuration = 200;
        }

        // The long multiply prevents overflow: 200000000 * 13 exceeds the int range, but as a long
        // it gives 2600000000, and dividing by 300000000 yields 8 of 13.
        cir.setReturnValue((int) ((long) this.data.get(0) * 13L / litDuration));
    }

}
