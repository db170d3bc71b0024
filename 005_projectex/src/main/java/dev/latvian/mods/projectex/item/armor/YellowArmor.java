/*
 * Defines yellow-matter armor damage figures through two PEArmor overrides: a fixed full-set
 * reduction, and a per-piece absorb cap chosen from the source's damage-type tags.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class YellowArmor extends PEArmor {
	public YellowArmor(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.YELLOW_MATTER, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 0.999F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type type, DamageSource source) {
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 1900F;
		}
		// Boots against falls and helmets against helmet-damaging sources get 42 divided by the
		// piece effectiveness. These are checked before the armor-bypass test, so those pairings
		// are not sent to the 0 case.
		if (type == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			return 42F / getPieceEffectiveness(type);
		} else if (type == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 42F / getPieceEffectiveness(type);
		} else if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}
		return type == ArmorItem.Type.HELMET || type == ArmorItem.Type.BOOTS ? 950F : 1300F;
	}
}
