// Stand-in for ProjectE's EntityNovaCataclysmPrimed (NeoForge 1.21): the nova cataclysm, primed.
package moze_intel.projecte.gameObjs.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityNovaCataclysmPrimed extends EntityNovaPrimed {
	public EntityNovaCataclysmPrimed(Level level, double x, double y, double z, @Nullable LivingEntity igniter) {
		super(level, x, y, z, igniter);
	}

	/**
	 * Explodes as plain TNT, unlike ProjectE's larger nova explosion.
	 */
	@Override
	protected void explode() {
		super.explode();
	}
}
