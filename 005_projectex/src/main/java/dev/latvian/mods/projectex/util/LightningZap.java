/*
 * Calls a colored lightning bolt onto the block the player looks at, up to 120 blocks away. When
 * the scaled radius is positive, it also sets off an explosion there and hurts living entities
 * within that radius.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.net.ColoredLightningPacket;
import dev.latvian.mods.projectex.net.ProjectEXNet;

import moze_intel.projecte.gameObjs.registries.PEDamageTypes;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class LightningZap {
	private LightningZap() {
	}

	public static void zap(ServerPlayer player, int argb, float explosionRadius) {
		explosionRadius = AbilityScale.lightning(player, explosionRadius);
		// Fluids are not hit by this ray; a miss or any non-block hit ends the zap with nothing
		// spawned.
		var hr = player.pick(120, 1F, false);

		if (hr.getType() != HitResult.Type.BLOCK || !(hr instanceof BlockHitResult bhr)) {
			return;
		}

		var level = player.level();
		var hitPos = Vec3.atCenterOf(bhr.getBlockPos());
		var bolt = EntityType.LIGHTNING_BOLT.create(level);

		if (bolt == null) {
			return;
		}

		bolt.moveTo(hitPos);
		bolt.setCause(player);
		level.addFreshEntity(bolt);
		// The color reaches tracking clients in a separate packet keyed by the bolt's UUID.
		ProjectEXNet.sendToTracking(bolt, new ColoredLightningPacket(bolt.getUUID(), argb));

		if (explosionRadius > 0) {
			level.explode(player, hitPos.x, hitPos.y, hitPos.z, explosionRadius, Level.ExplosionInteraction.BLOCK);

			// Damage grows with the radius: a radius of 2 gives 14 × 2 + 1 = 29.
			float damage = 14 * explosionRadius + 1;
			var source = PEDamageTypes.BYPASS_ARMOR_PLAYER_ATTACK.source(player);
			var box = new AABB(hitPos, hitPos).inflate(explosionRadius);
			double r2 = explosionRadius * explosionRadius;

			for (var e : level.getEntities(player, box, Entity::isAlive)) {
				// The box is a cube, so the squared-distance test trims it to a sphere around the
				// block center; getEntities leaves out the player.
				if (e.distanceToSqr(hitPos) <= r2) {
					e.hurt(source, damage);
				}
			}
		}
	}
}
