package dev.latvian.mods.projectex.mixin;

import moze_intel.projecte.gameObjs.block_entities.DMFurnaceBlockEntity;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes {@code getItemToSmelt()} of {@link DMFurnaceBlockEntity} so the
 * smelt redirect can read the current input item for the matter-furnace
 * ore multiplier.
 */
@Mixin(value = DMFurnaceBlockEntity.class, remap = false)
public interface DMFurnaceAccessor {
	/**
	 * The invoker name must match the target method. It is not remapped because the method belongs
	 * to the mod class, not to Minecraft.
	 */
	@Invoker(value = "getItemToSmelt", remap = false)
	ItemStack projectex$getItemToSmelt();
}
