/*
 * Primed nova entity that carries an explosion power; on a server level, detonation goes to
 * StagedNovaManager rather than the parent's explosion.
 */
package dev.latvian.mods.projectex.entity;

import moze_intel.projecte.gameObjs.entity.EntityNovaCataclysmPrimed;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NovaPrimed extends EntityNovaCataclysmPrimed {
	private final float power;

	public NovaPrimed(Level level, double x, double y, double z, @Nullable LivingEntity igniter, float power) {
		super(level, x, y, z, igniter);
		this.power = power;
	}

	/**
	 * On a client level nothing happens; only the server starts the staged blast.
	 */
	@Override
	protected void explode() {
		if (level() instanceof ServerLevel serverLevel) {
			StagedNovaManager.start(serverLevel, blockPosition(), power, this);
		}
	}
}
