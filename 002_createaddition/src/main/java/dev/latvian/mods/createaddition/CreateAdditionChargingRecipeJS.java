/*
 * Builds a "createaddition:charging" recipe as a JSON object through chained calls and hands it to
 * the recipes event. The constructor seeds the type and default energy and maxChargeRate values.
 * input, result, energy and maxChargeRate each add or replace one property and return the same
 * builder, so they chain in any order. complete goes last, since it passes the object as it then
 * stands to event.custom; nothing checks that input or result was ever set.
 */
package dev.latvian.mods.createaddition;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.item.ItemStackJS;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class CreateAdditionChargingRecipeJS {
    private final RecipesEventJS event;
    private final JsonObject recipe;

    public CreateAdditionChargingRecipeJS(RecipesEventJS event) {
        this.event = event;
        this.recipe = new JsonObject();
        this.recipe.addProperty("type", "createaddition:charging");
        // These defaults hold unless energy or maxChargeRate run later, because addProperty on an
        // existing key replaces its value.
        this.recipe.addProperty("energy", 4000);
        this.recipe.addProperty("maxChargeRate", 200);
    }

    public CreateAdditionChargingRecipeJS input(Object input) {
        JsonObject inputObj = new JsonObject();

        // A string starting with "#" is a tag reference, so "#forge:ingots" becomes
        // {"tag":"forge:ingots"}; anything else goes through ItemStackJS.of and is written by its
        // registry id.
        if(input instanceof String && ((String)input).startsWith("#")) {
            inputObj.addProperty("tag", ((String)input).substring(1));
        } else {
            ItemStack inputStack = ItemStackJS.of(input);
            String itemName = ForgeRegistries.ITEMS.getKey(inputStack.m_41720_()).toString();
            inputObj.addProperty("item", itemName);

            // Count is written only above 1: a stack of 3 gives "count":3, while a stack of 1
            // leaves the key out.
            if(inputStack.m_41613_() > 1) {
                inputObj.addProperty("count", inputStack.m_41613_());
            }
        }

        this.recipe.add("input", inputObj);
        return this;
    }

    public CreateAdditionChargingRecipeJS result(Object output) {
        JsonObject outputObj = new JsonObject();

        ItemStack outputStack = ItemStackJS.of(output);
        String itemName = ForgeRegistries.ITEMS.getKey(outputStack.m_41720_()).toString();
        outputObj.addProperty("item", itemName);

        if(outputStack.m_41613_() > 1) {
            outputObj.addProperty("count", outputStack.m_41613_());
        }

        this.recipe.add("result", outputObj);
        return this;
    }

    public CreateAdditionChargingRecipeJS energy(int energy) {
        this.recipe.addProperty("energy", energy);
        return this;
    }

    public CreateAdditionChargingRecipeJS maxChargeRate(int maxChargeRate) {
        this.recipe.addProperty("maxChargeRate", maxChargeRate);
        return this;
    }

    public void complete() {
        this.event.custom(this.recipe);
    }
}
