// Stand-in for Minecraft's ReloadableServerResources (1.21, official names): the server's data-driven managers.
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

public record ReloadableServerResources(RecipeManager recipeManager) {
}
