/*
 * Tests the KubeJS side of the mod: the mod object, the plug-in found through kubejs.plugins.txt
 * with its three schemas and its binding, and the recipe JSON. The JSON comes both from
 * event.recipe with schema ids and from the CreateAdditionRecipeNamespace builders. One KubeJSHost
 * is shared by the whole class, and every test takes a fresh recipes event from it, so recipes
 * don't carry over between tests.
 */
package dev.latvian.mods.createaddition;

import com.google.gson.JsonParser;
import dev.latvian.mods.kubejs.fluid.FluidStackJS;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.forge.ForgeHost;
import standin.kubejs.KubeJSHost;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class KubeJSCATest {
    static KubeJSHost kubejs;

    @BeforeAll
    static void load() throws Exception {
        // An item of another mod keeps its namespace in the recipes.
        for (String id : new String[]{"iron_ingot", "gold_ingot", "create:brass_ingot"}) {
            ForgeRegistries.ITEMS.register(ResourceLocation.parse(id), new Item(new Item.Properties()));
        }

        // Schemas and bindings are registered once here; the tests below only read kubejs.schemas
        // and kubejs.bindings or take a recipesEvent from this host.
        kubejs = KubeJSHost.load();
        kubejs.registerRecipeSchemas();
        kubejs.registerBindings();
    }

    /**
     * Gson's parseString is lenient, so the expected strings can use single quotes and unquoted
     * keys. The parsed trees are compared in order with event.recipes, but key order inside an
     * object doesn't count, which is why the builder tests can list energy before input.
     */
    static void assertRecipes(RecipesEventJS event, String... json) {
        assertEquals(List.of(json).stream().map(JsonParser::parseString).toList(), event.recipes);
    }

    @Test
    void forgeConstructsTheMod() throws Exception {
        assertInstanceOf(KubeJSCA.class, ForgeHost.load(Dist.DEDICATED_SERVER).mods.get("kubejsca").instance());
    }

    @Test
    void pluginFoundThroughPluginsTxtRegistersSchemasAndBinding() {
        // Only the first plug-in is checked, and the schema ids must come back in registration
        // order: charging, rolling, liquid_burning.
        assertInstanceOf(KubeJSCAPlugin.class, kubejs.plugins.get(0));
        assertEquals(List.of("createaddition:charging", "createaddition:rolling", "createaddition:liquid_burning"),
                kubejs.schemas.keySet().stream().map(ResourceLocation::toString).toList());
        assertEquals(CreateAdditionRecipeNamespace.class, kubejs.bindings.get("CreateAddition"));
    }

    @Test
    void schemaRecipesUseTheKeyNames() {
        RecipesEventJS event = kubejs.recipesEvent();
        // A count above one adds a count field, so "2x minecraft:gold_ingot" becomes count:2 while
        // a single item has none; a leading # makes a tag input with the # removed.
        event.recipe("createaddition:charging", "minecraft:iron_ingot", "2x minecraft:gold_ingot", 100, 10);
        event.recipe("createaddition:rolling", "#forge:ingots", "minecraft:gold_ingot");
        event.recipe("createaddition:liquid_burning", new FluidStackJS("minecraft:lava", 250), 300);
        assertRecipes(event,
                "{type:'createaddition:charging',input:{item:'minecraft:iron_ingot'},result:{item:'minecraft:gold_ingot',count:2},energy:100,maxChargeRate:10}",
                "{type:'createaddition:rolling',input:{tag:'forge:ingots'},result:{item:'minecraft:gold_ingot'}}",
                "{type:'createaddition:liquid_burning',input:{fluid:'minecraft:lava',amount:250},burnTime:300}");
    }

    @Test
    void namespaceBuildersHandTheirJsonToTheEvent() {
        RecipesEventJS event = kubejs.recipesEvent();
        // The charging builder keeps the input count too ("2x" gives count:2), and the item of
        // another mod keeps its create: namespace.
        CreateAdditionRecipeNamespace.charging(event).input("2x minecraft:iron_ingot").result("3x create:brass_ingot").energy(100).maxChargeRate(10).complete();
        CreateAdditionRecipeNamespace.rolling(event).input("#forge:ingots").result("minecraft:gold_ingot").complete();
        CreateAdditionRecipeNamespace.liquid_burning(event).input(new FluidStackJS("minecraft:lava", 250)).burnTime(300).complete();
        assertRecipes(event,
                "{type:'createaddition:charging',energy:100,maxChargeRate:10,input:{item:'minecraft:iron_ingot',count:2},result:{item:'create:brass_ingot',count:3}}",
                "{type:'createaddition:rolling',input:{tag:'forge:ingots'},result:{item:'minecraft:gold_ingot'}}",
                "{type:'createaddition:liquid_burning',burnTime:300,input:{fluid:'minecraft:lava',amount:250}}");
    }

    @Test
    void builderDefaultsAndInputForms() {
        RecipesEventJS event = kubejs.recipesEvent();
        // With no energy or maxChargeRate set, the charging builder writes 4000 and 200;
        // liquid_burning with no burnTime writes 4800.
        CreateAdditionRecipeNamespace.charging(event).input("#forge:ingots").result("minecraft:gold_ingot").complete();
        // Unlike charging, the rolling builder drops the input count, so "2x create:brass_ingot"
        // comes out as a bare item.
        CreateAdditionRecipeNamespace.rolling(event).input("2x create:brass_ingot").result("minecraft:gold_ingot").complete();
        // A plain fluid id string gets amount 1000, and a # string becomes fluidTag with amount
        // 1000; an input of another kind, here 42, leaves an empty input object.
        CreateAdditionRecipeNamespace.liquid_burning(event).input("minecraft:lava").complete();
        CreateAdditionRecipeNamespace.liquid_burning(event).input("#forge:fuel").complete();
        CreateAdditionRecipeNamespace.liquid_burning(event).input(42).complete();
        assertRecipes(event,
                "{type:'createaddition:charging',energy:4000,maxChargeRate:200,input:{tag:'forge:ingots'},result:{item:'minecraft:gold_ingot'}}",
                "{type:'createaddition:rolling',input:{item:'create:brass_ingot'},result:{item:'minecraft:gold_ingot'}}",
                "{type:'createaddition:liquid_burning',burnTime:4800,input:{fluid:'minecraft:lava',amount:1000}}",
                "{type:'createaddition:liquid_burning',burnTime:4800,input:{fluidTag:'forge:fuel',amount:1000}}",
                "{type:'createaddition:liquid_burning',burnTime:4800,input:{}}");
    }
}
