/*
 * Invoker interface for scaledResult on ProjectE's nested furnace RecipeResult type. The smelt
 * redirect casts its coerced receiver to this interface to call scaledResult.
 */
package dev.latvian.mods.projectex.mixin;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Grants access to {@code RecipeResult.scaledResult(RandomSource, float)}. */
@Mixin(targets = "moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity$RecipeResult", remap = false)
public interface RecipeResultAccessor {
	@Invoker(value = "scaledResult", remap = false)
	ItemStack projectex$scaledResult(RandomSource random, float chance);
}
