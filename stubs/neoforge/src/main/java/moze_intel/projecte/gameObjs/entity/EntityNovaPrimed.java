// Stand-in for ProjectE's nova TNT entities (NeoForge 1.21): primed TNT lit by an igniter.
package moze_intel.projecte.gameObjs.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityNovaPrimed extends PrimedTnt {
	public EntityNovaPrimed(Level level, double x, double y, double z, @Nullable LivingEntity igniter) {
		super(level, x, y, z, igniter);
	}

	@Override
	protected void explode() {
		super.explode();
	}
}
