package dev.latvian.mods.createaddition.example;

import dev.latvian.mods.createaddition.CreateAdditionChargingRecipeJS;
import dev.latvian.mods.createaddition.CreateAdditionLiquidBurningRecipeJS;
import dev.latvian.mods.createaddition.CreateAdditionRollingRecipeJS;
import dev.latvian.mods.kubejs.fluid.FluidStackJS;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import standin.forge.ForgeHost;
import standin.kubejs.KubeJSHost;

/**
 * Plays KubeJS's part on a server: loads the mod through its mods.toml and the plug-in through
 * kubejs.plugins.txt, posts schema registration and bindings, runs a short recipe script through
 * the "CreateAddition" binding and through the schemas, and prints every recipe JSON the event holds.
 */
public class KubeJSCAExample {
    public static void main(String[] args) throws Exception {
        // The game's own items, registered before any script runs.
        for (String id : new String[]{"iron_ingot", "gold_ingot", "copper_ingot", "redstone", "glowstone_dust"}) {
            ForgeRegistries.ITEMS.register(ResourceLocation.parse(id), new Item(new Item.Properties()));
        }

        ForgeHost forge = ForgeHost.load(Dist.DEDICATED_SERVER);
        KubeJSHost kubejs = KubeJSHost.load();
        kubejs.registerRecipeSchemas();
        kubejs.registerBindings();
        System.out.println("mods " + forge.mods.keySet() + ", schemas " + kubejs.schemas.keySet() + ", bindings " + kubejs.bindings.keySet());

        // The script:
        //   CreateAddition.charging(event).input('2x minecraft:iron_ingot').result('minecraft:gold_ingot').energy(10000).maxChargeRate(500).complete()
        //   CreateAddition.rolling(event).input('#forge:ingots/copper').result('3x minecraft:copper_ingot').complete()
        //   CreateAddition.liquid_burning(event).input(Fluid.of('minecraft:lava', 250)).burnTime(20000).complete()
        //   event.recipes.createaddition.charging('minecraft:redstone', '4x minecraft:glowstone_dust', 2000, 100)
        //   event.recipes.createaddition.rolling('2x minecraft:iron_ingot', 'minecraft:gold_ingot')
        //   event.recipes.createaddition.liquid_burning('#forge:fuel', 6400)
        RecipesEventJS event = kubejs.recipesEvent();
        Class<?> ca = (Class<?>) kubejs.bindings.get("CreateAddition");
        ((CreateAdditionChargingRecipeJS) call(ca, "charging", event)).input("2x minecraft:iron_ingot").result("minecraft:gold_ingot").energy(10000).maxChargeRate(500).complete();
        ((CreateAdditionRollingRecipeJS) call(ca, "rolling", event)).input("#forge:ingots/copper").result("3x minecraft:copper_ingot").complete();
        ((CreateAdditionLiquidBurningRecipeJS) call(ca, "liquid_burning", event)).input(new FluidStackJS("minecraft:lava", 250)).burnTime(20000).complete();
        event.recipe("createaddition:charging", "minecraft:redstone", "4x minecraft:glowstone_dust", 2000, 100);
        event.recipe("createaddition:rolling", "2x minecraft:iron_ingot", "minecraft:gold_ingot");
        event.recipe("createaddition:liquid_burning", "#forge:fuel", 6400);

        event.recipes.forEach(System.out::println);
    }

    /**
     * Calls a static method of a bound class by name, as a script does.
     */
    private static Object call(Class<?> binding, String name, RecipesEventJS event) throws Exception {
        return binding.getMethod(name, RecipesEventJS.class).invoke(null, event);
    }
}
