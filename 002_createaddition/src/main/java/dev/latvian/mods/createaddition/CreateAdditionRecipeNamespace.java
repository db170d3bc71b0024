/*
 * Static factories, exposed to scripts as CreateAddition, each returning a new builder bound to
 * the given recipes event; builders share no state, so each recipe starts from its own defaults.
 */
package dev.latvian.mods.createaddition;

import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

public class CreateAdditionRecipeNamespace {
    public static CreateAdditionChargingRecipeJS charging(RecipesEventJS event) {
        return new CreateAdditionChargingRecipeJS(event);
    }

    public static CreateAdditionRollingRecipeJS rolling(RecipesEventJS event) {
        return new CreateAdditionRollingRecipeJS(event);
    }

    public static CreateAdditionLiquidBurningRecipeJS liquid_burning(RecipesEventJS event) {
        return new CreateAdditionLiquidBurningRecipeJS(event);
    }
}
