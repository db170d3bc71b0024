// Stand-in for Minecraft's PrimedTnt (1.21, official names): lit TNT whose fuse runs down on tick,
// then explode() runs and the entity is gone.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PrimedTnt extends Entity {
	private int fuse = 80;

	public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
		super(EntityType.TNT, level);
		setPos(x, y, z);
	}

	public void setFuse(int fuse) {
		this.fuse = fuse;
	}

	@Override
	public void tick() {
		super.tick();

		if (--fuse <= 0) {
			discard();

			if (!level().isClientSide()) {
				explode();
			}
		}
	}

	protected void explode() {
		level().explode(this, getX(), getY(), getZ(), 4F, Level.ExplosionInteraction.TNT);
	}
}
