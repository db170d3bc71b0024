/*
 * Cyan matter armor for any slot, passed in by the caller. It has a full-set base reduction of
 * 0.995 and damage caps chosen by tag and slot, in the same branch order as the other tiers.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class CyanArmor extends PEArmor {
	public CyanArmor(ArmorItem.Type slot, Item.Properties props) {
		super(ProjectEXArmorMaterials.CYAN_MATTER, slot, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 0.995F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type slot, DamageSource source) {
		// Fire is checked first, so a fire source gets 1450 even if it also bypasses armor.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 1450;
		} else if (slot == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			// The boots cap for fall damage is 33 divided by the base class's effectiveness for
			// that slot.
			return 33 / getPieceEffectiveness(slot);
		} else if (slot == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 33 / getPieceEffectiveness(slot);
		} else if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0;
		} else {
			// Other damage: helmet and boots cap at 725, chestplate and leggings at 1000.
			return slot == ArmorItem.Type.HELMET || slot == ArmorItem.Type.BOOTS ? 725 : 1000;
		}
	}
}
