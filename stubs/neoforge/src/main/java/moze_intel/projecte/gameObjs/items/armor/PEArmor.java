// Stand-in for ProjectE's PEArmor (NeoForge 1.21): armor that absorbs damage up to a cap per piece;
// a piece's share of the set is its defense over the material's total.
package moze_intel.projecte.gameObjs.items.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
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
}
