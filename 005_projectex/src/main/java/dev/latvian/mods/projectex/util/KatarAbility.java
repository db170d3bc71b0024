/*
 * Performs a katar's area attack on the server once the attack is fully charged. Targets are
 * gathered in a box around the player whose growth depends on the katar's tier, its charge and
 * AbilityScale, and each one is hurt with armor-bypassing player damage. Any hit plays a sound,
 * swings the hand and resets the cooldown.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.weapon.BlueKatar;
import dev.latvian.mods.projectex.item.weapon.CyanKatar;
import dev.latvian.mods.projectex.item.weapon.FadingKatar;
import dev.latvian.mods.projectex.item.weapon.GreenKatar;
import dev.latvian.mods.projectex.item.weapon.LimeKatar;
import dev.latvian.mods.projectex.item.weapon.OrangeKatar;
import dev.latvian.mods.projectex.item.weapon.PinkKatar;
import dev.latvian.mods.projectex.item.weapon.PurpleKatar;
import dev.latvian.mods.projectex.item.weapon.WhiteKatar;
import dev.latvian.mods.projectex.item.weapon.YellowKatar;

import java.util.List;
import java.util.function.Predicate;

import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.capabilities.item.IItemCharge;
import moze_intel.projecte.gameObjs.items.ItemPE;
import moze_intel.projecte.gameObjs.items.tools.PEKatar;
import moze_intel.projecte.gameObjs.registries.PEDamageTypes;
import moze_intel.projecte.utils.PlayerHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class KatarAbility {
	private KatarAbility() {
	}

	public static boolean swing(ServerPlayer player, ItemStack stack, InteractionHand hand) {
		Level level = player.level();

		if (level.isClientSide()) {
			return false;
		}

		// The player must be fully charged: at the end of the attack-cooldown indicator.
		if (player.getAttackStrengthScale(0) != 1F) {
			return false;
		}

		var item = stack.getItem();

		if (!(item instanceof PEKatar)) {
			return false;
		}

		// A katar not matched in either table still works, at 1000 damage and 2.5 growth per
		// charge level.
		float damage = damageFor(item);
		float inflation = inflationFor(item);
		IItemCharge chargeCap = stack.getCapability(PECapabilities.CHARGE_ITEM_CAPABILITY);
		int charge = chargeCap == null ? 0 : chargeCap.getCharge(stack);
		boolean slayAll = item instanceof PEKatar katar && katar.getMode(stack) == PEKatar.KatarMode.SLAY_ALL;
		// With no charge capability or charge 0 the box is just the player's own; a pink katar at
		// charge 2 with a scale of 1 grows it by 2.6 × 2 = 5.2 on every side.
		AABB box = player.getBoundingBox().inflate(inflation * charge * AbilityScale.get(stack));
		// Slay-all mode hits any living entity; otherwise only monsters.
		Predicate<Entity> filter = slayAll ? e -> e instanceof LivingEntity : e -> e instanceof Monster;
		// Passing the player as the excluded entity keeps the wielder out of the target list.
		List<Entity> targets = level.getEntities(player, box, filter);
		DamageSource source = PEDamageTypes.BYPASS_ARMOR_PLAYER_ATTACK.source(player);
		boolean hit = false;

		for (var target : targets) {
			// Fuel is checked per target, so a target whose check fails is skipped while the loop
			// goes on to the rest.
			if (ItemPE.consumeFuel(player, stack, 0, true)) {
				target.hurt(source, damage);
				hit = true;
			}
		}

		// Sound, swing and cooldown reset happen only when at least one target was hurt; otherwise
		// the method returns false with the cooldown untouched.
		if (hit) {
			level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 0.6F, 1.6F);
			PlayerHelper.swingItem(player, hand);
			PlayerHelper.resetCooldown(player);
		}

		return hit;
	}

	/**
	 * Damage rises by 250 per tier, from 1250 for pink to 3500 for fading, checked from the
	 * strongest type down.
	 */
	private static float damageFor(Item item) {
		if (item instanceof FadingKatar) {
			return 3500F;
		} else if (item instanceof WhiteKatar) {
			return 3250F;
		} else if (item instanceof OrangeKatar) {
			return 3000F;
		} else if (item instanceof YellowKatar) {
			return 2750F;
		} else if (item instanceof LimeKatar) {
			return 2500F;
		} else if (item instanceof GreenKatar) {
			return 2250F;
		} else if (item instanceof CyanKatar) {
			return 2000F;
		} else if (item instanceof BlueKatar) {
			return 1750F;
		} else if (item instanceof PurpleKatar) {
			return 1500F;
		} else if (item instanceof PinkKatar) {
			return 1250F;
		}

		return 1000F;
	}

	/**
	 * Box growth per charge level, from 2.6 for pink to 5 for fading, with the steps widening
	 * toward the top tiers.
	 */
	private static float inflationFor(Item item) {
		if (item instanceof FadingKatar) {
			return 5F;
		} else if (item instanceof WhiteKatar) {
			return 4.45F;
		} else if (item instanceof OrangeKatar) {
			return 4F;
		} else if (item instanceof YellowKatar) {
			return 3.65F;
		} else if (item instanceof LimeKatar) {
			return 3.35F;
		} else if (item instanceof GreenKatar) {
			return 3.1F;
		} else if (item instanceof CyanKatar) {
			return 2.9F;
		} else if (item instanceof BlueKatar) {
			return 2.75F;
		} else if (item instanceof PurpleKatar) {
			return 2.65F;
		} else if (item instanceof PinkKatar) {
			return 2.6F;
		}

		return 2.5F;
	}
}
