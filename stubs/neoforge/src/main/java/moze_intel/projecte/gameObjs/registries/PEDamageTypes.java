// Stand-in for ProjectE's PEDamageTypes (NeoForge 1.21): its damage types, made into sources.
package moze_intel.projecte.gameObjs.registries;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public final class PEDamageTypes {
	public static final PEDamageType BYPASS_ARMOR_PLAYER_ATTACK = new PEDamageType(Holder.direct(new DamageType("projecte.bypass_armor_player_attack", Set.of(DamageTypeTags.BYPASSES_ARMOR))));

	private PEDamageTypes() {
	}

	public record PEDamageType(Holder<DamageType> type) {
		public DamageSource source(Entity entity) {
			return new DamageSource(type, entity);
		}
	}
}
