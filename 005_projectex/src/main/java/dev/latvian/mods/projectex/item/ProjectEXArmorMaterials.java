/*
 * Registers the mod's armor materials, coloured matter and gem sets plus one fading set, through a
 * deferred register, so each material is built only when the register fires. Each material is
 * created by one private factory, so all share the same per-slot defense, zero enchantability, an
 * empty repair ingredient and a single texture layer named after the material. They differ only in
 * equip sound, toughness and knockback resistance.
 */
package dev.latvian.mods.projectex.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public interface ProjectEXArmorMaterials {
	/**
	 * Entries are created lazily by their suppliers when this register runs, not when the
	 * constants are initialised.
	 */
	DeferredRegister<ArmorMaterial> REGISTRY = DeferredRegister.create(Registries.ARMOR_MATERIAL, "projectex");

	/**
	 * Any equipSound other than "netherite" falls back to the diamond equip sound.
	 */
	private static DeferredHolder<ArmorMaterial, ArmorMaterial> register(String name, String equipSound, float toughness, float knockbackResistance) {
		return REGISTRY.register(name, () -> new ArmorMaterial(
			Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
				// Defense per slot is identical for every material; BODY covers body armor slots.
				map.put(ArmorItem.Type.BOOTS, 3);
				map.put(ArmorItem.Type.LEGGINGS, 6);
				map.put(ArmorItem.Type.CHESTPLATE, 8);
				map.put(ArmorItem.Type.HELMET, 3);
				map.put(ArmorItem.Type.BODY, 8);
			}),
			0,
			"netherite".equals(equipSound) ? SoundEvents.ARMOR_EQUIP_NETHERITE : SoundEvents.ARMOR_EQUIP_DIAMOND,
			() -> Ingredient.EMPTY,
			List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("projectex", name))),
			toughness,
			knockbackResistance
		));
	}

	/**
	 * Gem sets use the netherite sound and, colour for colour, have higher toughness and knockback
	 * resistance than the matching matter set, e.g. blue 8 and 0.65 against 5 and 0.5.
	 */
	DeferredHolder<ArmorMaterial, ArmorMaterial> BLUE_GEM_ARMOR = register("blue_gem_armor", "netherite", 8F, 0.65F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> BLUE_MATTER = register("blue_matter", "diamond", 5F, 0.5F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> CYAN_GEM_ARMOR = register("cyan_gem_armor", "netherite", 9F, 0.7F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> CYAN_MATTER = register("cyan_matter", "diamond", 5.5F, 0.55F);
	/**
	 * The fading set has the highest values here: toughness 14.5 and knockback resistance 1.
	 */
	DeferredHolder<ArmorMaterial, ArmorMaterial> FADING_ARMOR = register("fading_armor", "netherite", 14.5F, 1F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> GREEN_GEM_ARMOR = register("green_gem_armor", "netherite", 10F, 0.75F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> GREEN_MATTER = register("green_matter", "diamond", 6F, 0.6F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> LIME_GEM_ARMOR = register("lime_gem_armor", "netherite", 11F, 0.8F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> LIME_MATTER = register("lime_matter", "diamond", 6.5F, 0.65F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> ORANGE_GEM_ARMOR = register("orange_gem_armor", "netherite", 13F, 0.9F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> ORANGE_MATTER = register("orange_matter", "diamond", 7.5F, 0.75F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> PINK_GEM_ARMOR = register("pink_gem_armor", "netherite", 5F, 0.5F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> PINK_MATTER = register("pink_matter", "diamond", 3.5F, 0.35F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> PURPLE_GEM_ARMOR = register("purple_gem_armor", "netherite", 7F, 0.6F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> PURPLE_MATTER = register("purple_matter", "diamond", 4.5F, 0.45F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> WHITE_GEM_ARMOR = register("white_gem_armor", "netherite", 14F, 0.95F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> WHITE_MATTER = register("white_matter", "diamond", 8F, 0.8F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> YELLOW_GEM_ARMOR = register("yellow_gem_armor", "netherite", 12F, 0.85F);
	DeferredHolder<ArmorMaterial, ArmorMaterial> YELLOW_MATTER = register("yellow_matter", "diamond", 7F, 0.7F);
}
