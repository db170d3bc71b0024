/*
 * Builds a "createaddition:rolling" recipe JSON that carries only a type, an input and a result.
 * input takes a "#"-prefixed tag string or anything ItemStackJS.of accepts; result writes an item
 * id plus a count above 1. complete then hands the object to event.custom, so it must come after
 * input and result.
 */
package dev.latvian.mods.createaddition;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.item.ItemStackJS;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class CreateAdditionRollingRecipeJS {
    private final RecipesEventJS event;
    private final JsonObject recipe;

    public CreateAdditionRollingRecipeJS(RecipesEventJS event) {
        this.event = event;
        this.recipe = new JsonObject();
        this.recipe.addProperty("type", "createaddition:rolling");
    }

    public CreateAdditionRollingRecipeJS input(Object input) {
        JsonObject inputObj = new JsonObject();

        if(input instanceof String && ((String)input).startsWith("#")) {
            inputObj.addProperty("tag", ((String)input).substring(1));
        } else {
            ItemStack inputStack = ItemStackJS.of(input);
            // Unlike the charging builder, the input count is never written, so a stack of 4 is
            // recorded as just its item id.
            inputObj.addProperty("item", ForgeRegistries.ITEMS.getKey(inputStack.m_41720_()).toString());
        }

        this.recipe.add("input", inputObj);
        return this;
    }

    public CreateAdditionRollingRecipeJS result(Object output) {
        JsonObject outputObj = new JsonObject();

        ItemStack outputStack = ItemStackJS.of(output);
        outputObj.addProperty("item", ForgeRegistries.ITEMS.getKey(outputStack.m_41720_()).toString());

        // A single-item result omits "count"; a stack of 2 writes "count":2.
        if(outputStack.m_41613_() > 1) {
            outputObj.addProperty("count", outputStack.m_41613_());
        }

        this.recipe.add("result", outputObj);
        return this;
    }

    public void complete() {
        this.event.custom(this.recipe);
    }
}
