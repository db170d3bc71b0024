// Stand-in for ProjectE's EntityNovaCatalystPrimed (NeoForge 1.21): the nova catalyst, primed.
package moze_intel.projecte.gameObjs.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityNovaCatalystPrimed extends EntityNovaPrimed {
	public EntityNovaCatalystPrimed(Level level, double x, double y, double z, @Nullable LivingEntity igniter) {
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
