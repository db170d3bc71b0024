/*
 * Sets the damage figures for white-matter armor by overriding two PEArmor hooks.
 * getMaxDamageAbsorb picks a per-piece cap from the damage source's tags.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class WhiteArmor extends PEArmor {
	public WhiteArmor(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.WHITE_MATTER, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 0.9998F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type type, DamageSource source) {
		// Fire is tested first, so a fire source that also carries other tags still gets the 2200
		// cap.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 2200F;
		}
		if (type == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			// The cap shrinks as the piece's effectiveness grows; an effectiveness of 0.5 would
			// give 96.
			return 48F / getPieceEffectiveness(type);
		} else if (type == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 48F / getPieceEffectiveness(type);
		} else if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}
		return type == ArmorItem.Type.HELMET || type == ArmorItem.Type.BOOTS ? 1100F : 1500F;
	}
}
