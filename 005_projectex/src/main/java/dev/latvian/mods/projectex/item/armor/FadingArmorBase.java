package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

/**
 * Damage caps shared by every fading piece. Subclasses add the per-slot abilities.
 */
public abstract class FadingArmorBase extends PEArmor {

	public FadingArmorBase(ArmorItem.Type slot, Item.Properties props) {
		super(ProjectEXArmorMaterials.FADING_ARMOR, slot, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 1;
	}

	/**
	 * Branch order settles overlapping tags. Fire wins over all others. Boot falls and helmet hits
	 * keep their caps even if the source is also tagged to bypass armor.
	 */
	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type slot, DamageSource source) {
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 4300;
		} else if (slot == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			return 80 / getPieceEffectiveness(slot);
		} else if (slot == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 80 / getPieceEffectiveness(slot);
		} else if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0;
		} else {
			// Helmet and boots cap at 2150, chestplate and leggings at 2900.
			return slot == ArmorItem.Type.HELMET || slot == ArmorItem.Type.BOOTS ? 2150 : 2900;
		}
	}

	/**
	 * True if any worn armor slot holds a fading piece. Empty slots are skipped.
	 */
	public static boolean hasAnyPiece(Player player) {
		return player.getInventory().armor.stream()
		                                  .anyMatch(i -> !i.isEmpty() && i.getItem() instanceof FadingArmorBase);
	}
}
