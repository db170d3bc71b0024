package dev.latvian.mods.projectex.compat.jei;

import dev.latvian.mods.projectex.compat.AvaritiaCompat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

/// JEI shim for the addon: registers recipe-transfer handlers for the Arcane
/// Tablet, plus Avaritia tables when Avaritia is loaded.
@JeiPlugin
public class ProjectEXJEIPlugin implements IModPlugin {
	/**
	 * JEI identifies the plugin by this id, so it must not clash with another plugin's.
	 */
	private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("projectex", "main");

	@Override
	public ResourceLocation getPluginUid() {
		return UID;
	}

	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
		// Vanilla crafting transfer is always registered, with or without Avaritia.
		registration.addRecipeTransferHandler(new ArcaneTabletTransferHandler(), RecipeTypes.CRAFTING);

		// This check keeps AvaritiaTableJEI, and the Avaritia classes it references, from loading
		// when Avaritia is absent.
		if (AvaritiaCompat.AVAILABLE) {
			AvaritiaTableJEI.register(registration);
		}
	}
}
