/*
 * Mod entry point: its constructor fetches the mod event bus from the loading context and
 * registers the block, item and creative tab REGISTRY objects on it.
 */
package net.mcreator.overworldnetheriteore;

import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModBlocks;
import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModItems;
import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("overworld_netherite_ore")
public class OverworldNetheriteOreMod {
	public OverworldNetheriteOreMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		OverworldNetheriteOreModBlocks.REGISTRY.register(bus);
		OverworldNetheriteOreModItems.REGISTRY.register(bus);
		OverworldNetheriteOreModTabs.REGISTRY.register(bus);
	}
}
