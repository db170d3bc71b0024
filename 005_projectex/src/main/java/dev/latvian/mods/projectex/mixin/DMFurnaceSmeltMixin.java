package dev.latvian.mods.projectex.mixin;

import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;

import moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the {@code .scaledResult(rand, chance)} call inside
 * {@link DMFurnaceBlockEntity}'s {@code smeltItem}. For
 * {@link MatterFurnaceBlockEntity} instances the result is taken with a
 * chance of 0 and multiplied by the furnace's ore multiplier; other furnaces
 * keep the original call.
 */
@Mixin(value = DMFurnaceBlockEntity.class, remap = false)
public abstract class DMFurnaceSmeltMixin {
	/**
	 * Every scaledResult call in smeltItem is redirected, so ordinary furnaces must be given back
	 * the original arguments.
	 */
	@Redirect(
		method = "smeltItem",
		at = @At(
			value = "INVOKE",
			target = "Lmoze_intel/projecte/gameObjs/block_entities/DMFurnaceBlockEntity$RecipeResult;scaledResult(Lnet/minecraft/util/RandomSource;F)Lnet/minecraft/world/item/ItemStack;"
		),
		remap = false
	)
	private ItemStack projectex$oreMultiplier(@Coerce Object recipeResult, RandomSource random, float chance) {
		var result = (RecipeResultAccessor) recipeResult;
		// The cast goes through Object because the mixin class is not a MatterFurnaceBlockEntity
		// at compile time.
		if ((Object) this instanceof MatterFurnaceBlockEntity mfb) {
			var base = result.projectex$scaledResult(random, 0.0F);
			var input = ((DMFurnaceAccessor) this).projectex$getItemToSmelt();
			var mult = mfb.oreMultiplier(input, random);
			// A multiplier of 1 or less returns base unchanged. A base of 2 with mult 3 gives a
			// stack of 6.
			return mult > 1 ? base.copyWithCount(base.getCount() * mult) : base;
		}
		return result.projectex$scaledResult(random, chance);
	}
}
