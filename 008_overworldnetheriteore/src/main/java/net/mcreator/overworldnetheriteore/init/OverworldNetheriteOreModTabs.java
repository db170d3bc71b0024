/*
 * Registers one creative-mode tab whose icon and contents are built lazily. The icon supplier and
 * the display-items callback look up block and item handles only when the game builds the tab,
 * after those registries are filled. Four entries are added in the order listed, and the logo and
 * advancement items are not among them.
 */
package net.mcreator.overworldnetheriteore.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class OverworldNetheriteOreModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "overworld_netherite_ore");
	/**
	 * The title is given as a translation key, so the visible name comes from the language files.
	 */
	public static final RegistryObject<CreativeModeTab> OVERWORLD_NETHERITE_TAB = REGISTRY.register("overworld_netherite_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.overworld_netherite_ore.overworld_netherite_tab")).m_257737_(() -> new ItemStack(OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(OverworldNetheriteOreModItems.ANCIENTDEBRISPIECE.get());
				// Each of the two ore blocks is added through a call on the block object rather
				// than through the matching handle in OverworldNetheriteOreModItems.
				tabData.m_246326_(OverworldNetheriteOreModBlocks.DEEPSLATE_ANCIENT_DEBRIS_ORE.get().m_5456_());
				tabData.m_246326_(OverworldNetheriteOreModItems.LARGE_ANCIENT_SHARD.get());
				tabData.m_246326_(OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get().m_5456_());
			}).m_257652_());
}
