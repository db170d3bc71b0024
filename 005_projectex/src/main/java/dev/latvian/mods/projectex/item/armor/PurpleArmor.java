/*
 * Purple matter armor piece on PEArmor, whose absorption cap is picked from slot and damage tags
 * tested in a fixed order, with the first match winning. It is concrete and takes its slot type in
 * the constructor.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class PurpleArmor extends PEArmor {
	public PurpleArmor(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.PURPLE_MATTER, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		// Full-set base reduction reported to PEArmor.
		return 0.98F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type slot, DamageSource source) {
		// Fire is checked first, so it wins over the bypass-armor rule further down.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 1150F;
		}

		if (slot == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			// 27 divided by the piece's effectiveness; with 0.2 it would be 135.
			return 27F / getPieceEffectiveness(slot);
		}

		if (slot == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 27F / getPieceEffectiveness(slot);
		}

		// Armor-bypassing sources not caught above get no absorption.
		if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}

		// Helmet and boots get the smaller general cap; chestplate and leggings fall through to
		// 800.
		if (slot == ArmorItem.Type.HELMET || slot == ArmorItem.Type.BOOTS) {
			return 575F;
		}

		return 800F;
	}
}
