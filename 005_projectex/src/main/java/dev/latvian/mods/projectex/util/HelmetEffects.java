/*
 * Stores the potion effects a tiered helmet grants in its item tag and keeps them on the wearer on
 * the server. write clamps an id-to-level map to the helmet's tier and saves it, and read loads it
 * back. serverTick applies each entry as an infinite effect without particles and records its id
 * per player in APPLIED. onPlayerTick compares that shared set with what the worn helmet now
 * grants and strips the rest, while the login and logout handlers seed and clear the set.
 */
package dev.latvian.mods.projectex.util;

import dev.latvian.mods.projectex.item.armor.BlueGemHelmet;
import dev.latvian.mods.projectex.item.armor.CyanGemHelmet;
import dev.latvian.mods.projectex.item.armor.FadingHelmet;
import dev.latvian.mods.projectex.item.armor.GreenGemHelmet;
import dev.latvian.mods.projectex.item.armor.LimeGemHelmet;
import dev.latvian.mods.projectex.item.armor.OrangeGemHelmet;
import dev.latvian.mods.projectex.item.armor.PinkGemHelmet;
import dev.latvian.mods.projectex.item.armor.PurpleGemHelmet;
import dev.latvian.mods.projectex.item.armor.WhiteGemHelmet;
import dev.latvian.mods.projectex.item.armor.YellowGemHelmet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class HelmetEffects {
	public static final String EFFECTS_TAG = "projectex:effects";

	private static final String ID_KEY = "id";
	private static final String LVL_KEY = "lvl";

	private HelmetEffects() {
	}

	/**
	 * Maps a helmet to a tier from 1 to 10, checked from the strongest type down; any other item
	 * gives 0, which write treats as room for no effects and onPlayerTick treats as no helmet.
	 */
	public static int tierFor(Item item) {
		if (item instanceof FadingHelmet) {
			return 10;
		} else if (item instanceof WhiteGemHelmet) {
			return 9;
		} else if (item instanceof OrangeGemHelmet) {
			return 8;
		} else if (item instanceof YellowGemHelmet) {
			return 7;
		} else if (item instanceof LimeGemHelmet) {
			return 6;
		} else if (item instanceof GreenGemHelmet) {
			return 5;
		} else if (item instanceof CyanGemHelmet) {
			return 4;
		} else if (item instanceof BlueGemHelmet) {
			return 3;
		} else if (item instanceof PurpleGemHelmet) {
			return 2;
		} else if (item instanceof PinkGemHelmet) {
			return 1;
		}

		return 0;
	}

	/**
	 * Effects currently granted by a helmet (id -> level, only positive levels).
	 * Helmets with no stored effects default to Night Vision.
	 */
	public static Map<ResourceLocation, Integer> read(ItemStack helm) {
		var map = new LinkedHashMap<ResourceLocation, Integer>();
		var tag = StackNbt.get(helm);

		// Once the tag exists, its list is returned as stored, even when empty; only a helmet that
		// was never written falls back to Night Vision.
		if (tag != null && tag.contains(EFFECTS_TAG)) {
			var list = tag.getList(EFFECTS_TAG, Tag.TAG_COMPOUND);

			for (int i = 0; i < list.size(); i++) {
				var entry = list.getCompound(i);
				var id = ResourceLocation.tryParse(entry.getString(ID_KEY));
				int lvl = entry.getInt(LVL_KEY);

				if (id != null && lvl > 0) {
					map.put(id, lvl);
				}
			}

			return map;
		}

		var nv = BuiltInRegistries.MOB_EFFECT.getKey(MobEffects.NIGHT_VISION.value());

		if (nv != null) {
			map.put(nv, 1);
		}

		return map;
	}

	public static void write(ItemStack helm, Map<ResourceLocation, Integer> effects) {
		// Tier caps both the number of effects and each level: a tier 3 helmet given speed 5,
		// regeneration 2, haste 1 and strength 1, in that order, stores speed 3, regeneration 2
		// and haste 1, and drops strength.
		int tier = tierFor(helm.getItem());
		var list = new ListTag();
		int used = 0;

		for (var e : effects.entrySet()) {
			if (used >= tier) {
				break;
			}

			var effect = BuiltInRegistries.MOB_EFFECT.getHolder(e.getKey()).orElse(null);

			// Unknown and instantaneous effects are skipped without using a slot, so a later entry
			// can take their place.
			if (effect == null || effect.value().isInstantenous()) {
				continue;
			}

			var entry = new CompoundTag();
			entry.putString(ID_KEY, e.getKey().toString());
			entry.putInt(LVL_KEY, Math.max(1, Math.min(e.getValue(), tier)));
			list.add(entry);
			used++;
		}

		// A tier 0 item stores an empty list, which read then returns as no effects rather than
		// the Night Vision default.
		StackNbt.update(helm, tag -> tag.put(EFFECTS_TAG, list));
	}

	// Effects applied per player, so they can be removed once the worn helmet no longer grants them.
	private static final Map<UUID, Set<ResourceLocation>> APPLIED = new ConcurrentHashMap<>();

	public static void serverTick(ItemStack helm, Player player) {
		var applied = APPLIED.computeIfAbsent(player.getUUID(), k -> ConcurrentHashMap.newKeySet());

		for (var e : read(helm).entrySet()) {
			var effect = BuiltInRegistries.MOB_EFFECT.getHolder(e.getKey()).orElse(null);

			if (effect == null || effect.value().isInstantenous()) {
				continue;
			}

			// Stored levels start at 1 while amplifiers start at 0, so level 2 becomes amplifier
			// 1.
			int amp = e.getValue() - 1;
			var existing = player.getEffect(effect);
			// Re-adds only when the effect is missing, weaker, or equally strong but with a finite
			// duration; a stronger existing effect is left alone.
			var refresh = existing == null || existing.getAmplifier() < amp || (existing.getAmplifier() == amp && !existing.isInfiniteDuration());

			if (refresh) {
				player.addEffect(new MobEffectInstance(effect, -1, amp, true, false));
			}

			applied.add(e.getKey());
		}
	}

	public static void onPlayerTick(PlayerTickEvent.Post evt) {
		var player = evt.getEntity();

		if (player.level().isClientSide()) {
			return;
		}

		var applied = APPLIED.get(player.getUUID());

		if (applied == null || applied.isEmpty()) {
			return;
		}

		var helm = player.getItemBySlot(EquipmentSlot.HEAD);
		// An item of tier 0 grants nothing, so taking the helmet off strips every recorded effect.
		var chosen = tierFor(helm.getItem()) > 0 ? read(helm) : Map.<ResourceLocation, Integer>of();

		for (var id : applied) {
			if (!chosen.containsKey(id)) {
				var effect = BuiltInRegistries.MOB_EFFECT.getHolder(id).orElse(null);

				if (effect != null) {
					player.removeEffect(effect);
				}

				// Removing while iterating works because the set comes from
				// ConcurrentHashMap.newKeySet, whose iterators do not throw on concurrent change.
				applied.remove(id);
			}
		}
	}

	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent evt) {
		var helm = evt.getEntity().getItemBySlot(EquipmentSlot.HEAD);

		if (tierFor(helm.getItem()) > 0) {
			// Records the worn helmet's effects at login, so onPlayerTick can strip them once the
			// helmet no longer grants them.
			APPLIED.computeIfAbsent(evt.getEntity().getUUID(), k -> ConcurrentHashMap.newKeySet()).addAll(read(helm).keySet());
		}
	}

	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent evt) {
		APPLIED.remove(evt.getEntity().getUUID());
	}

	/**
	 * Strip existing copies of effects that were fully removed (or weakened) by an edit.
	 * Pass the helm's pre-change map plus the post-change map.
	 */
	public static void removeDropped(Player player, Map<ResourceLocation, Integer> before, Map<ResourceLocation, Integer> after) {
		// Example: before {speed 3} and after {speed 2} removes speed, since 2 is below 3;
		// serverTick then finds it missing and re-adds it at level 2, which it would not do while
		// the stronger copy remained.
		for (var e : before.entrySet()) {
			var now = after.get(e.getKey());

			if (now == null || now < e.getValue()) {
				var effect = BuiltInRegistries.MOB_EFFECT.getHolder(e.getKey()).orElse(null);

				if (effect != null) {
					player.removeEffect(effect);
				}
			}
		}
	}
}
