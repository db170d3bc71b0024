/*
 * Tunes flight and airborne movement for the boots by reading the player's speed level from
 * BootsSpeedRamp and scaling per-tier figures chosen by forItem. settingRamp is the shared mapping
 * from a level to a value between a lowest-setting figure and the tier's maximum; liftFor and
 * applyGlide both go through it. applyGlide and applyAirBoost rewrite the player's delta movement
 * in place, so they act on whatever velocity the player has when they are called. A level of 0 or
 * an item with no cap turns every effect here off.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.armor.BlueGemBoots;
import dev.latvian.mods.projectex.item.armor.CyanGemBoots;
import dev.latvian.mods.projectex.item.armor.FadingBoots;
import dev.latvian.mods.projectex.item.armor.GreenGemBoots;
import dev.latvian.mods.projectex.item.armor.LimeGemBoots;
import dev.latvian.mods.projectex.item.armor.OrangeGemBoots;
import dev.latvian.mods.projectex.item.armor.PinkGemBoots;
import dev.latvian.mods.projectex.item.armor.PurpleGemBoots;
import dev.latvian.mods.projectex.item.armor.WhiteGemBoots;
import dev.latvian.mods.projectex.item.armor.YellowGemBoots;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

public final class BootsFlightStats {
	/**
	 * maxForwardSpeedSqr is the squared top horizontal speed at the highest setting; applyAirBoost
	 * takes its square root. flightSpeed is pushed into the player's abilities by BootsSpeedRamp,
	 * and jumpLift is the upper end of liftFor's ramp.
	 */
	public record Stats(float flightSpeed, double jumpLift, double forwardBoost, double maxForwardSpeedSqr) {
	}

	private static final Stats PINK = new Stats(0.05F, 0.1D, 1.10D, 3.0D);
	private static final Stats PURPLE = new Stats(0.05F, 0.1D, 1.13D, 3.5D);
	private static final Stats BLUE = new Stats(0.05F, 0.1D, 1.16D, 4.0D);
	private static final Stats CYAN = new Stats(0.05F, 0.1D, 1.20D, 4.5D);
	private static final Stats GREEN = new Stats(0.05F, 0.1D, 1.25D, 5.5D);
	private static final Stats LIME = new Stats(0.05F, 0.1D, 1.30D, 6.5D);
	private static final Stats YELLOW = new Stats(0.05F, 0.1D, 1.35D, 7.5D);
	private static final Stats ORANGE = new Stats(0.05F, 0.1D, 1.42D, 9.0D);
	private static final Stats WHITE = new Stats(0.05F, 0.1D, 1.50D, 10.5D);
	/**
	 * Fading is the only tier whose flight speed and lift differ; every gem tier shares 0.05 and
	 * 0.1.
	 */
	private static final Stats FADING = new Stats(0.25F, 0.5D, 1.70D, 16.0D);

	/** Vanilla's default flying speed. */
	public static final float VANILLA_FLIGHT_SPEED = 0.05F;
	/**
	 * Fractions of the setting's top speed allowed when strafing only or moving backward; they are
	 * reached only with Fading boots.
	 */
	private static final double STRAFE_SCALE = 0.75D;
	private static final double BACKWARD_SCALE = 0.50D;

	private BootsFlightStats() {
	}

	/**
	 * True if the boots currently provide a boost at all: their speed cap is
	 * above zero ({@link BootsSpeedRamp#capFor}) and the resolved speed level
	 * is above zero ({@link BootsSpeedRamp#effectiveLevel}).
	 */
	public static boolean boostEnabled(Player player, Item boots) {
		int cap = BootsSpeedRamp.capFor(boots);
		return cap > 0 && BootsSpeedRamp.effectiveLevel(player, cap) > 0;
	}

	/**
	 * Maps the player's current speed setting (0..{@code cap}) onto the range
	 * {@code lowest}..{@code tierMax}: setting 0 gives 0, setting 1 gives
	 * {@code lowest}, the cap (or any setting on a cap-1 item) gives
	 * {@code tierMax}, and settings in between are interpolated linearly.
	 */
	private static double settingRamp(Player player, Item boots, double lowest, double tierMax) {
		int cap = BootsSpeedRamp.capFor(boots);
		if (cap <= 0) {
			return 0D;
		}

		int setting = BootsSpeedRamp.effectiveLevel(player, cap);
		if (setting <= 0) {
			return 0D;
		}

		if (cap == 1 || setting >= cap) {
			return tierMax;
		}

		// Example: Fading (cap 11), lowest 0.1, tierMax 0.5, setting 6 gives 0.1 + 0.4 * 5 / 10 =
		// 0.3.
		return lowest + (tierMax - lowest) * (setting - 1) / (cap - 1);
	}

	public static double liftFor(Player player, Item boots) {
		// For gem boots jumpLift equals the lowest value 0.1, so lift stays 0.1 at every nonzero
		// setting; only Fading ramps up to 0.5.
		return settingRamp(player, boots, 0.1D, forItem(boots).jumpLift());
	}

	/**
	 * Per-tick vertical damping, ramped from 0.05 at the lowest setting up to
	 * 0.10 at the cap.
	 */
	public static void applyGlide(Player player, Item boots) {
		double damping = settingRamp(player, boots, 0.05D, 0.10D);
		if (damping <= 0D) {
			return;
		}

		// Only the vertical component shrinks, by 10% per tick at the cap.
		player.setDeltaMovement(player.getDeltaMovement().multiply(1D, 1D - damping, 1D));
	}

	public static void applyAirBoost(Player player, Item boots) {
		// zza and xxa hold the player's forward and strafe input; with neither pressed no boost is
		// applied.
		float forward = player.zza;
		float strafe = player.xxa;
		if (forward == 0F && strafe == 0F) {
			return;
		}

		int settingCap = BootsSpeedRamp.capFor(boots);
		// With no cap the setting is forced to 0, so the level-0 check below also covers items
		// without a boost.
		int setting = settingCap > 0 ? BootsSpeedRamp.effectiveLevel(player, settingCap) : 0;
		if (setting <= 0) {
			return;
		}

		// Only Fading keeps backward/strafe air control; other boots only
		// boost while moving forward.
		boolean isFading = boots instanceof FadingBoots;
		Stats stats = forItem(boots);

		double tierTop = Math.sqrt(stats.maxForwardSpeedSqr());
		double lowestTop = Math.sqrt(3D); // lowest setting's top speed, identical for every item
		// Same interpolation as settingRamp, done on top speeds. Example: Fading at setting 6
		// gives about 1.732 + (4 - 1.732) * 5 / 10 ≈ 2.87.
		double settingTop = settingCap > 1 && setting < settingCap ? lowestTop + (tierTop - lowestTop) * (setting - 1) / (settingCap - 1) : tierTop;
		settingTop = Math.min(settingTop, tierTop);

		double scale;
		if (forward > 0F) {
			scale = 1D;
		} else if (forward < 0F) {
			if (!isFading) {
				// non-Fading boots get no backward boost: just slow horizontal motion down
				player.setDeltaMovement(player.getDeltaMovement().multiply(0.9D, 1D, 0.9D));
				return;
			}

			scale = BACKWARD_SCALE;
		} else {
			if (!isFading) {
				return;
			}

			scale = STRAFE_SCALE;
		}

		// The horizontal speed cap for this tick: the setting's top speed, cut to 0.75 or 0.5 for
		// Fading strafe or backward movement.
		double maxSpeed = settingTop * scale;
		float yRotRad = (float) Math.toRadians(player.getYRot());
		float sinY = (float) Math.sin(yRotRad);
		float cosY = (float) Math.cos(yRotRad);
		// Rotates the input by the player's yaw into world X/Z; at yaw 0 this gives intentX =
		// strafe and intentZ = forward.
		double intentX = strafe * cosY - forward * sinY;
		double intentZ = forward * cosY + strafe * sinY;
		double intentMag = Math.sqrt(intentX * intentX + intentZ * intentZ);
		if (intentMag < 1.0E-7D) {
			return;
		}

		intentX /= intentMag;
		intentZ /= intentMag;

		Vec3 cur = player.getDeltaMovement();
		double curHorizSpeed = Math.sqrt(cur.x * cur.x + cur.z * cur.z);
		// Cosine between the intended direction and current horizontal motion, from -1 to 1;
		// near-stationary motion counts as fully aligned.
		double align = curHorizSpeed < 0.001D ? 1D : (intentX * cur.x + intentZ * cur.z) / curHorizSpeed;
		// Ranges from 0.25 when pushing against current motion to 1 when aligned, so turning
		// around accelerates at a quarter of the normal rate.
		double alignScale = 0.625D + 0.375D * align;
		// Example: Fading at its cap moving straight ahead gets 4 * 0.09 = 0.36 added per tick.
		double accel = maxSpeed * 0.090D * alignScale;
		Vec3 newVel = cur.add(intentX * accel, 0D, intentZ * accel);

		double speedSqr = newVel.x * newVel.x + newVel.z * newVel.z;
		double capSqr = maxSpeed * maxSpeed;
		// Scales X and Z together so direction is kept and vertical motion is left alone.
		if (speedSqr > capSqr) {
			double clamp = maxSpeed / Math.sqrt(speedSqr);
			newVel = new Vec3(newVel.x * clamp, newVel.y, newVel.z * clamp);
		}

		player.setDeltaMovement(newVel);
	}

	/**
	 * The first match wins; any other item, including boots from other sources, falls back to the
	 * Pink figures.
	 */
	public static Stats forItem(Item boots) {
		if (boots instanceof FadingBoots) {
			return FADING;
		} else if (boots instanceof WhiteGemBoots) {
			return WHITE;
		} else if (boots instanceof OrangeGemBoots) {
			return ORANGE;
		} else if (boots instanceof YellowGemBoots) {
			return YELLOW;
		} else if (boots instanceof LimeGemBoots) {
			return LIME;
		} else if (boots instanceof GreenGemBoots) {
			return GREEN;
		} else if (boots instanceof CyanGemBoots) {
			return CYAN;
		} else if (boots instanceof BlueGemBoots) {
			return BLUE;
		} else if (boots instanceof PurpleGemBoots) {
			return PURPLE;
		} else if (boots instanceof PinkGemBoots) {
			return PINK;
		}

		return PINK;
	}
}
