/*
 * Builds a "createaddition:liquid_burning" recipe JSON with a default burnTime of 4800 and passes
 * it to the recipes event on complete. input accepts a plain string or a FluidStackJS and writes
 * either "fluidTag" or "fluid" plus an "amount". The methods return the builder so calls chain,
 * and burnTime overwrites the default.
 */
package dev.latvian.mods.createaddition;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.fluid.FluidStackJS;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

public class CreateAdditionLiquidBurningRecipeJS {
    private final RecipesEventJS event;
    private final JsonObject recipe;

    public CreateAdditionLiquidBurningRecipeJS(RecipesEventJS event) {
        this.event = event;
        this.recipe = new JsonObject();
        this.recipe.addProperty("type", "createaddition:liquid_burning");
        this.recipe.addProperty("burnTime", 4800);
    }

    public CreateAdditionLiquidBurningRecipeJS input(Object input) {
        JsonObject inputObj = new JsonObject();

        // A string always gets a fixed amount of 1000, so "#forge:oil" gives
        // {"fluidTag":"forge:oil","amount":1000}.
        if (input instanceof String) {
            String inputStr = (String) input;
            if(inputStr.startsWith("#")) {
                inputObj.addProperty("fluidTag", inputStr.substring(1));
            } else {
                inputObj.addProperty("fluid", inputStr);
            }
            inputObj.addProperty("amount", 1000);
        } else if (input instanceof FluidStackJS) {
            FluidStackJS fluid = (FluidStackJS)input;
            String fluidName = fluid.getId();
            if(fluidName.startsWith("#")) {
                inputObj.addProperty("fluidTag", fluidName.substring(1));
            } else {
                inputObj.addProperty("fluid", fluidName);
            }
            // The amount is narrowed to int here; for any input that is neither a String nor a
            // FluidStackJS, neither branch runs and "input" is stored as an empty object.
            inputObj.addProperty("amount", (int)fluid.getAmount());
        }

        this.recipe.add("input", inputObj);
        return this;
    }

    public CreateAdditionLiquidBurningRecipeJS burnTime(int burnTime) {
        this.recipe.addProperty("burnTime", burnTime);
        return this;
    }

    public void complete() {
        this.event.custom(this.recipe);
    }
}
