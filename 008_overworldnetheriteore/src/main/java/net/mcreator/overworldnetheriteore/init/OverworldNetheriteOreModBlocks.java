/*
 * Declares the mod's two block registrations under the "overworld_netherite_ore" namespace; the
 * item and creative-tab classes read these handles to build block items and tab entries.
 */
package net.mcreator.overworldnetheriteore.init;

import net.mcreator.overworldnetheriteore.block.AncientDebrisOreBlock;
import net.mcreator.overworldnetheriteore.block.DeepslateAncientDebrisOreBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class OverworldNetheriteOreModBlocks {
	/**
	 * Each supplier runs only when Forge fires block registration for this register, so get() on
	 * the handles below works only after that point.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "overworld_netherite_ore");
	public static final RegistryObject<Block> DEEPSLATE_ANCIENT_DEBRIS_ORE = REGISTRY.register("deepslate_ancient_debris_ore", () -> new DeepslateAncientDebrisOreBlock());
	public static final RegistryObject<Block> ANCIENT_DEBRIS_ORE = REGISTRY.register("ancient_debris_ore", () -> new AncientDebrisOreBlock());
}
