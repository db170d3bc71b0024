/*
 * Lets wearers of tiered leggings slam down. Each server tick, crouching in mid-air adds the
 * tier's downward push and marks the player in SLAMMING. The first tick back on the ground clears
 * the mark and hits nearby living entities. forItem picks the Stats row that holds every number
 * the tick handler uses.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.armor.BlueGemLeggings;
import dev.latvian.mods.projectex.item.armor.CyanGemLeggings;
import dev.latvian.mods.projectex.item.armor.FadingLeggings;
import dev.latvian.mods.projectex.item.armor.GreenGemLeggings;
import dev.latvian.mods.projectex.item.armor.LimeGemLeggings;
import dev.latvian.mods.projectex.item.armor.OrangeGemLeggings;
import dev.latvian.mods.projectex.item.armor.PinkGemLeggings;
import dev.latvian.mods.projectex.item.armor.PurpleGemLeggings;
import dev.latvian.mods.projectex.item.armor.WhiteGemLeggings;
import dev.latvian.mods.projectex.item.armor.YellowGemLeggings;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class LeggingsSlam {
	private LeggingsSlam() {
	}

	/**
	 * slamPush and maxSpeed are negative in every tier. The radii and slamDamage grow with tier,
	 * and repelRadius always exceeds slamRadius.
	 */
	public record Stats(double slamPush, double maxSpeed, double slamRadius, double repelRadius, float slamDamage) {
	}

	/**
	 * Rows run weakest to strongest, and slamDamage rises from 20 to 175.
	 */
	private static final Stats PINK = new Stats(-0.60, -10, 2.3, 3.8, 20);
	private static final Stats PURPLE = new Stats(-0.75, -12, 2.6, 4.2, 28);
	private static final Stats BLUE = new Stats(-0.90, -14, 2.9, 4.6, 36);
	private static final Stats CYAN = new Stats(-1.05, -16, 3.2, 5.0, 46);
	private static final Stats GREEN = new Stats(-1.20, -18, 3.5, 5.4, 56);
	private static final Stats LIME = new Stats(-1.35, -20, 3.8, 5.8, 68);
	private static final Stats YELLOW = new Stats(-1.50, -22, 4.1, 6.2, 82);
	private static final Stats ORANGE = new Stats(-1.70, -24, 4.4, 6.6, 100);
	private static final Stats WHITE = new Stats(-1.90, -27, 4.7, 7.0, 125);
	private static final Stats FADING = new Stats(-2.20, -30, 5.2, 7.5, 175);

	/**
	 * Checked from the strongest type down; any item not matched, including one that is not
	 * leggings, falls back to the pink row.
	 */
	public static Stats forItem(Item leggings) {
		if (leggings instanceof FadingLeggings) {
			return FADING;
		} else if (leggings instanceof WhiteGemLeggings) {
			return WHITE;
		} else if (leggings instanceof OrangeGemLeggings) {
			return ORANGE;
		} else if (leggings instanceof YellowGemLeggings) {
			return YELLOW;
		} else if (leggings instanceof LimeGemLeggings) {
			return LIME;
		} else if (leggings instanceof GreenGemLeggings) {
			return GREEN;
		} else if (leggings instanceof CyanGemLeggings) {
			return CYAN;
		} else if (leggings instanceof BlueGemLeggings) {
			return BLUE;
		} else if (leggings instanceof PurpleGemLeggings) {
			return PURPLE;
		} else if (leggings instanceof PinkGemLeggings) {
			return PINK;
		}

		return PINK;
	}

	// Players crouched in the air in EX leggings, whose landing slams.
	private static final Set<UUID> SLAMMING = ConcurrentHashMap.newKeySet();

	/**
	 * Server side. Crouching in the air pushes the wearer down by slamPush a tick, no faster than maxSpeed; the
	 * landing hurts living entities within slamRadius by slamDamage and pushes back those within repelRadius.
	 */
	public static void onPlayerTick(PlayerTickEvent.Post evt) {
		var player = evt.getEntity();
		Item legs = player.getItemBySlot(EquipmentSlot.LEGS).getItem();

		if (player.level().isClientSide()) {
			return;
		} else if (Shockwave.tierOf(legs) <= 0) {
			// Taking the leggings off, or wearing ones Shockwave.tierOf rates 0 or less, clears a
			// pending slam so a later landing does not fire it.
			SLAMMING.remove(player.getUUID());
			return;
		}

		Stats stats = forItem(legs);

		if (!player.onGround()) {
			// Releasing crouch while still airborne leaves the mark set, so the landing still
			// slams; only the extra push stops.
			if (player.isShiftKeyDown()) {
				SLAMMING.add(player.getUUID());
				var v = player.getDeltaMovement();
				// Push is added to the current vertical speed and floored at maxSpeed: a yellow
				// wearer falling at -21 gets -21 - 1.5 = -22.5, capped to -22.
				player.setDeltaMovement(new Vec3(v.x, Math.max(stats.maxSpeed(), v.y + stats.slamPush()), v.z));
			}
		} else if (SLAMMING.remove(player.getUUID())) {
			// The search box is the player's box widened by repelRadius; the distance checks below
			// trim its corners.
			for (LivingEntity e : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(stats.repelRadius()), e -> e != player && e.isAlive())) {
				double dx = e.getX() - player.getX();
				double dz = e.getZ() - player.getZ();
				// Distance is horizontal only, between centers, so height differences inside the
				// box are ignored.
				double dist = Math.sqrt(dx * dx + dz * dz);

				if (dist <= stats.slamRadius()) {
					e.hurt(player.damageSources().playerAttack(player), stats.slamDamage());
				}

				if (dist <= stats.repelRadius()) {
					// Dividing by at least 0.5 bounds the push near the center: an entity 0.2
					// blocks straight out gets a horizontal push of 0.2 / 0.5 = 0.4 instead of 1.
					double d = Math.max(0.5, dist);
					e.push(dx / d, 0.4, dz / d);
				}
			}
		}
	}
}
