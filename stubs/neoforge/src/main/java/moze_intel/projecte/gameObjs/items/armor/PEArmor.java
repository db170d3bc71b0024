// Stand-in for ProjectE's PEArmor (NeoForge 1.21): armor that absorbs damage up to a cap per piece;
// a piece's share of the set is its defense over the material's total; a worn fire protector stops fire.
package moze_intel.projecte.gameObjs.items.armor;

import moze_intel.projecte.gameObjs.items.IFireProtector;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public abstract class PEArmor extends ArmorItem {
	protected PEArmor(Holder<ArmorMaterial> material, Type type, Properties properties) {
		super(material, type, properties);
	}

	public abstract float getFullSetBaseReduction();

	public abstract float getMaxDamageAbsorb(Type type, DamageSource source);

	/** The piece's defense over the sum of the four pieces' defense. */
	public float getPieceEffectiveness(Type type) {
		var m = material.value();
		float total = m.getDefense(Type.HELMET) + m.getDefense(Type.CHESTPLATE) + m.getDefense(Type.LEGGINGS) + m.getDefense(Type.BOOTS);
		return total <= 0 ? 0.25F : m.getDefense(type) / total;
	}

	/** The damage left after the worn pieces: each takes hit * base reduction * its share, up to its cap * its share. */
	public static float damageAfterArmor(LivingEntity entity, DamageSource source, float amount) {
		float left = amount;

		for (Type type : Type.values()) {
			var stack = entity.getItemBySlot(type.getSlot());

			if (source.is(DamageTypeTags.IS_FIRE) && entity instanceof Player player && stack.getItem() instanceof IFireProtector p && p.canProtectAgainstFire(stack, player)) {
				return 0;
			}

			if (stack.getItem() instanceof PEArmor armor && armor.type == type) {
				float share = armor.getPieceEffectiveness(type);
				left -= Math.min(amount * armor.getFullSetBaseReduction() * share, armor.getMaxDamageAbsorb(type, source) * share);
			}
		}

		return Math.max(0, left);
	}
}
