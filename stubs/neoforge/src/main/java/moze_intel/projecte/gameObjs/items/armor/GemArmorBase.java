// Stand-in for ProjectE's gem armor (NeoForge 1.21): the common base of GemHelmet, GemChest and GemFeet.
package moze_intel.projecte.gameObjs.items.armor;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public abstract class GemArmorBase extends PEArmor {
	public static final Holder<ArmorMaterial> GEM_ARMOR = Holder.direct(new ArmorMaterial(new EnumMap<>(java.util.Map.of(Type.BOOTS, 3, Type.LEGGINGS, 6, Type.CHESTPLATE, 8, Type.HELMET, 3)), 0, SoundEvents.ARMOR_EQUIP_DIAMOND, () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("projecte", "gem_armor"))), 3F, 0.25F));

	protected GemArmorBase(Type type, Properties properties) {
		super(GEM_ARMOR, type, properties);
	}

	@Override
	public float getFullSetBaseReduction() {
		return 0.9F;
	}

	@Override
	public float getMaxDamageAbsorb(Type type, DamageSource source) {
		return source.is(DamageTypeTags.BYPASSES_ARMOR) ? 0 : 500;
	}
}
