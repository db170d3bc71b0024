/*
 * Shared base for the purple gem armor pieces. It sets the material, the full-set reduction and
 * the absorption caps chosen from the damage source's tags, and it can tell whether a player wears
 * any piece. The tags are tested in a fixed order, so the earliest match decides the cap.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class PurpleGemArmorBase extends PEArmor {
	public PurpleGemArmorBase(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.PURPLE_GEM_ARMOR, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 0.995F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type slot, DamageSource source) {
		// Fire is tested before the bypass rule, so even armor-bypassing fire gets 1900.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 1900F;
		}

		if (slot == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			// 40 divided by the piece's effectiveness; 0.2 would give 200. Because this precedes
			// the bypass check, boots still absorb fall damage tagged to ignore armor.
			return 40F / getPieceEffectiveness(slot);
		}

		if (slot == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 40F / getPieceEffectiveness(slot);
		}

		// Any remaining source that bypasses armor is not absorbed.
		if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}

		if (slot == ArmorItem.Type.HELMET || slot == ArmorItem.Type.BOOTS) {
			return 950F;
		}

		return 1300F;
	}

	/**
	 * Looks only at armor slots and ignores empty stacks; false when none holds a purple gem
	 * piece.
	 */
	public static boolean hasAnyPiece(Player player) {
		return player.getInventory().armor.stream().anyMatch(i -> !i.isEmpty() && i.getItem() instanceof PurpleGemArmorBase);
	}
}
