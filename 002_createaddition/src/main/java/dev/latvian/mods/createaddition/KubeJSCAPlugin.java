/*
 * KubeJS plugin that declares recipe schemas for the three Create Addition types and exposes the
 * builder factories to scripts. registerRecipeSchemas builds one key list per type: input, result,
 * energy and maxChargeRate for charging; input and result for rolling; input and burnTime for
 * liquid burning. It then registers each list under its type id. registerBindings puts
 * CreateAdditionRecipeNamespace under the script name "CreateAddition", and the builders it
 * returns pass raw JSON to event.custom.
 */
package dev.latvian.mods.createaddition;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.RecipeJS;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.FluidComponents;
import dev.latvian.mods.kubejs.recipe.component.ItemComponents;
import dev.latvian.mods.kubejs.recipe.component.NumberComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;
import dev.latvian.mods.kubejs.script.BindingsEvent;

import net.minecraft.resources.ResourceLocation;

public class KubeJSCAPlugin extends KubeJSPlugin {
    @Override
    public void init() {
        System.out.println("KubeJSCA plugin initialized!");
    }

    /**
     * The key names match the property names that the builder classes write. JSON from either path
     * therefore uses the same fields; the int keys here carry none of the builders' defaults.
     */
    @Override
    public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
        // Charging recipe schema
        RecipeSchema chargingSchema = new RecipeSchema(
                RecipeJS.class,
                RecipeJS::new,
                new RecipeKey[]{
                        ItemComponents.INPUT.key("input"),
                        ItemComponents.OUTPUT.key("result"),
                        NumberComponent.INT.key("energy"),
                        NumberComponent.INT.key("maxChargeRate")
                }
        );

        // Rolling recipe schema
        RecipeSchema rollingSchema = new RecipeSchema(
                RecipeJS.class,
                RecipeJS::new,
                new RecipeKey[]{
                        ItemComponents.INPUT.key("input"),
                        ItemComponents.OUTPUT.key("result")
                }
        );

        // Liquid burning recipe schema
        RecipeSchema liquidBurningSchema = new RecipeSchema(
                RecipeJS.class,
                RecipeJS::new,
                new RecipeKey[]{
                        FluidComponents.INPUT.key("input"),
                        NumberComponent.INT.key("burnTime")
                }
        );

        // Each schema is registered under the same type id its builder writes into "type", e.g.
        // "createaddition:charging" for the charging builder.
        event.register(ResourceLocation.parse("createaddition:charging"), chargingSchema);
        event.register(ResourceLocation.parse("createaddition:rolling"), rollingSchema);
        event.register(ResourceLocation.parse("createaddition:liquid_burning"), liquidBurningSchema);

        System.out.println("Create Addition recipe schemas registered with correct field names!");
    }

    /**
     * Hands the script entry points to scripts as "CreateAddition".
     */
    @Override
    public void registerBindings(BindingsEvent event) {
        event.add("CreateAddition", CreateAdditionRecipeNamespace.class);
    }
}
