/*
 * Fires a tier-scaled area attack from a player's leggings. fire reads the leg slot and turns the
 * item into a tier through tierOf. It stops when the tier is 0, or when the player's last shot,
 * recorded in the static LAST_FIRED map, is under COOLDOWN_TICKS game ticks old. Otherwise the
 * radius and damage derived from the tier drive one pass over nearby living entities, then two
 * particle rings and an explosion sound.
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

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * Shockwave released from a player's gem leggings. Damages and knocks back every
 * living entity within a radius that scales with the leggings' tier.
 *
 * <p>Per-player cooldown of {@link #COOLDOWN_TICKS} ticks (60 = 3 s).
 */
public final class Shockwave {
	private static final long COOLDOWN_TICKS = 60;
	private static final ConcurrentHashMap<UUID, Long> LAST_FIRED = new ConcurrentHashMap<>();

	private Shockwave() {
	}

	/**
	 * Tier of a leg item: 0 = anything else (no ability), 1 = pink,
	 * 2 = purple, 3 = blue, 4 = cyan, 5 = green, 6 = lime, 7 = yellow,
	 * 8 = orange, 9 = white, 10 = fading.
	 */
	public static int tierOf(Item item) {
		// Checks run from the highest tier down, so an item that is an instance of several of
		// these types gets the highest matching tier.
		if (item instanceof FadingLeggings) return 10;
		if (item instanceof WhiteGemLeggings) return 9;
		if (item instanceof OrangeGemLeggings) return 8;
		if (item instanceof YellowGemLeggings) return 7;
		if (item instanceof LimeGemLeggings) return 6;
		if (item instanceof GreenGemLeggings) return 5;
		if (item instanceof CyanGemLeggings) return 4;
		if (item instanceof BlueGemLeggings) return 3;
		if (item instanceof PurpleGemLeggings) return 2;
		if (item instanceof PinkGemLeggings) return 1;
		return 0;
	}

	public static float baseRadius(int tier) {
		return 3f + tier; // pink = 4, fading = 13
	}

	/** Deal the shockwave from {@code player}'s legs. Server-side only. */
	public static void fire(ServerPlayer player) {
		ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
		int tier = tierOf(legs.getItem());
		if (tier <= 0) return;

		long now = player.level().getGameTime();
		Long last = LAST_FIRED.get(player.getUUID());
		// A refused attempt returns before the put, so repeated tries do not extend the wait:
		// after a fire at tick 100, tick 159 is refused and tick 160 passes.
		if (last != null && now - last < COOLDOWN_TICKS) return;
		LAST_FIRED.put(player.getUUID(), now);

		// Pink leggings give a base radius of 4 and damage 6. The floor keeps the radius at 2 or
		// more whatever AbilityScale returns.
		float radius = Math.max(2f, baseRadius(tier) * AbilityScale.get(legs));
		float damage = 4f + tier * 2f;
		ServerLevel level = (ServerLevel) player.level();
		// The box reaches only half the radius up and down; the horizontal distance check below
		// trims its corners to a circle.
		AABB box = player.getBoundingBox().inflate(radius, radius * 0.5, radius);

		for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, box, e -> e != player && e.isAlive())) {
			double dx = target.getX() - player.getX();
			double dz = target.getZ() - player.getZ();
			double dist = Math.sqrt(dx * dx + dz * dz);
			if (dist > radius) continue;
			target.hurt(player.damageSources().playerAttack(player), damage);
			// The 0.5 floor avoids dividing by zero for a target at the player's exact X and Z.
			double d = Math.max(0.5, dist);
			// With radius 4, a target at 0.5 gets kb 1.2 * 0.875 + 0.4 = 1.45 and one at the edge
			// only 0.4.
			double kb = 1.2 * (1 - Math.min(1, d / radius)) + 0.4; // stronger when closer
			target.push(dx / d * kb, 0.3 + kb * 0.2, dz / d * kb);
		}

		for (int ring = 1; ring <= 2; ring++) {
			double r = radius * ring / 2.0;
			// Radius 4 gives 12 cloud particles at 2 blocks and 24 explosion particles at 4.
			int points = (int) (r * 6);
			for (int i = 0; i < points; i++) {
				double a = Math.PI * 2 * i / points;
				level.sendParticles(ring == 2 ? ParticleTypes.EXPLOSION : ParticleTypes.CLOUD,
						player.getX() + Math.cos(a) * r, player.getY() + 0.2, player.getZ() + Math.sin(a) * r,
						1, 0, 0, 0, 0);
			}
		}
		level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.5f, 0.65f);
	}
}
