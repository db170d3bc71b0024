/*
 * Shared base for yellow-gem armor pieces. It fixes the full-set reduction at 1.0, caps absorbed
 * damage by piece and source tag, and offers hasAnyPiece to check whether a player wears at least
 * one piece.
 */
package dev.latvian.mods.projectex.item.armor;

import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class YellowGemArmorBase extends PEArmor {
	public YellowGemArmorBase(ArmorItem.Type type, Item.Properties props) {
		super(ProjectEXArmorMaterials.YELLOW_GEM_ARMOR, type, props);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 1.0F;
	}

	@Override
	public float getMaxDamageAbsorb(ArmorItem.Type type, DamageSource source) {
		// Fire is checked first and wins over every other tag, including an armor bypass.
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return 3400F;
		}
		if (type == ArmorItem.Type.BOOTS && source.is(DamageTypeTags.IS_FALL)) {
			return 65F / getPieceEffectiveness(type);
		} else if (type == ArmorItem.Type.HELMET && source.is(DamageTypeTags.DAMAGES_HELMET)) {
			return 65F / getPieceEffectiveness(type);
		} else if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return 0F;
		}
		return type == ArmorItem.Type.HELMET || type == ArmorItem.Type.BOOTS ? 1700F : 2300F;
	}

	public static boolean hasAnyPiece(Player player) {
		// Any non-empty armor slot holding a YellowGemArmorBase subclass makes this true; with no
		// such piece it returns false.
		return player.getInventory().armor.stream().anyMatch(i -> !i.isEmpty() && i.getItem() instanceof YellowGemArmorBase);
	}
}
