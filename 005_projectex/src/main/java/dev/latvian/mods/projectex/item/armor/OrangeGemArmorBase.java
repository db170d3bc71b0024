/*
 * Shared base for the orange gem armor pieces. It sets the material, the full-set reduction and
 * the tag-driven absorption caps, and offers a check for whether a player wears any piece. The
 * caps are chosen by testing the damage source in a fixed order, and the first match wins.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class OrangeGemArmorBase extends PEArmor {
	public OrangeGemArmorBase(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.ORANGE_GEM_ARMOR, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 1F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type slot, DamageSource source) {
		// Fire is checked before everything else, so even an armor-bypassing fire source gets
		// 3700.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 3700F;
		}

		if (slot == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			// 70 divided by the piece's effectiveness; with 0.2 the cap would be 350. It comes
			// before the bypass test, so boots still absorb fall damage that is tagged to ignore
			// armor.
			return 70F / getPieceEffectiveness(slot);
		}

		if (slot == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 70F / getPieceEffectiveness(slot);
		}

		// Remaining armor-bypassing sources are not absorbed at all.
		if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}

		if (slot == ArmorItem.Type.HELMET || slot == ArmorItem.Type.BOOTS) {
			return 1850F;
		}

		return 2500F;
	}

	/**
	 * True as soon as one armor slot holds a non-empty orange gem piece; empty slots are skipped.
	 */
	public static boolean hasAnyPiece(Player player) {
		return player.getInventory().armor.stream().anyMatch(i -> !i.isEmpty() && i.getItem() instanceof OrangeGemArmorBase);
	}
}
