/*
 * Applies a movement-speed boost from the worn boots on each player tick. tick resolves a level,
 * either the manual one stored on the stack or the auto-ramp result from rampTick, and on the
 * server only mirrors it as a transient ADD_MULTIPLIED_TOTAL modifier under RAMP_ID and sets
 * flying speed from BootsFlightStats. Auto-ramp state is kept per UUID in two RampState sets, one
 * for each logical side, and is cleared on logout, in manual mode and when the boots have no cap.
 * cycle, setLevel and toggleAuto write the stack tags and report on the action bar; effectiveLevel
 * is what BootsFlightStats reads.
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

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import moze_intel.projecte.gameObjs.items.armor.GemFeet;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Movement speed boost for boots. Each pair has a selectable level
 * 0..{@link #capFor}, applied as a movement speed attribute modifier.
 * In auto mode the level climbs from the selected level toward the cap
 * while the player keeps moving, and drains back when they stop (see
 * {@link #rampTick}). The ramp is tracked separately on the server and
 * the client.
 */
public final class BootsSpeedRamp {
	/**
	 * Only one modifier with this id is kept on the attribute; tick replaces it whenever the level
	 * changes.
	 */
	public static final ResourceLocation RAMP_ID = ResourceLocation.fromNamespaceAndPath("projectex", "boots_speed_ramp");

	public static final String LEVEL_TAG = "projectex:speed_level";
	public static final String AUTO_TAG = "projectex:speed_auto";

	/**
	 * Moving ticks needed for the first extra level; each further level takes TICKS_PER_STEP more.
	 */
	private static final int FIRST_LEVEL_TICKS = 40;
	private static final int TICKS_PER_STEP = 20;
	/**
	 * Ticks after stopping until the charge is fully drained.
	 */
	private static final int DECAY_TICKS = 40;
	/**
	 * Squared horizontal distance per tick above which the player counts as moving, about 0.014
	 * blocks.
	 */
	private static final double MOVE_EPSILON_SQR = 0.0002D;

	/**
	 * The auto-ramp's mutable state for one side, keyed by player UUID.
	 */
	private static final class RampState {
		/**
		 * charge holds accumulated moving ticks; prevPos holds the last x and z, used to detect
		 * movement.
		 */
		final ConcurrentHashMap<UUID, Integer> charge = new ConcurrentHashMap<>();
		final ConcurrentHashMap<UUID, double[]> prevPos = new ConcurrentHashMap<>();
		// stopping: {ticks at stop time, ticks into the stop}
		final ConcurrentHashMap<UUID, int[]> stopState = new ConcurrentHashMap<>();
		// last computed boost
		final ConcurrentHashMap<UUID, Integer> amount = new ConcurrentHashMap<>();

		void clear(UUID id) {
			charge.remove(id);
			prevPos.remove(id);
			stopState.remove(id);
			amount.remove(id);
		}
	}

	/**
	 * Each side keeps its own maps, since the server and client can run in one process in single
	 * player.
	 */
	private static final RampState SERVER = new RampState();
	private static final RampState CLIENT = new RampState();

	private BootsSpeedRamp() {
	}

	public static void onPlayerTick(PlayerTickEvent.Post evt) {
		tick(evt.getEntity());
	}

	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent evt) {
		var id = evt.getEntity().getUUID();
		SERVER.clear(id);
		CLIENT.clear(id);
	}

	private static void tick(Player player) {
		boolean clientSide = player.level().isClientSide();
		var state = clientSide ? CLIENT : SERVER;
		var boots = player.getItemBySlot(EquipmentSlot.FEET);
		int cap = capFor(boots.getItem());
		var id = player.getUUID();

		int amount;

		if (cap <= 0) {
			state.clear(id);
			amount = 0;
		} else if (isAuto(boots)) {
			amount = rampTick(player, state, cap, selectedLevel(boots, cap));
			// Stored so that effectiveLevel on the same side can return the ramped level; the
			// other branches clear it.
			state.amount.put(id, amount);
		} else {
			state.clear(id);
			amount = selectedLevel(boots, cap);
		}

		// The client only keeps ramp bookkeeping for effectiveLevel; the attribute and abilities
		// are changed on the server alone.
		if (clientSide) {
			return;
		}

		// Taking the boots off restores the default flying speed.
		syncFlyingSpeed(player, cap > 0 ? BootsFlightStats.forItem(boots.getItem()).flightSpeed() : BootsFlightStats.VANILLA_FLIGHT_SPEED);

		var attr = player.getAttribute(Attributes.MOVEMENT_SPEED);

		if (attr == null) {
			return;
		}

		var current = attr.getModifier(RAMP_ID);

		if (amount <= 0) {
			if (current != null) {
				attr.removeModifier(RAMP_ID);
			}

			return;
		}

		// Skips re-adding an identical modifier every tick.
		if (current != null && (int) Math.round(current.amount()) == amount) {
			return;
		}

		if (current != null) {
			attr.removeModifier(RAMP_ID);
		}

		// ADD_MULTIPLIED_TOTAL with amount 2 triples final speed, matching the "(level + 1)×"
		// shown in the messages.
		try {
			attr.addTransientModifier(new AttributeModifier(
				RAMP_ID,
				amount,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			));
		} catch (RuntimeException ignored) {
			// leave an existing conflicting modifier alone
		}
	}

	/**
	 * One auto-ramp tick's worth of charge/decay bookkeeping. Returns the
	 * boost amount to apply, floored at the manual {@code floor} and capped
	 * at {@code cap}.
	 */
	private static int rampTick(Player player, RampState state, int cap, int floor) {
		var id = player.getUUID();

		// horizontal movement since the previous tick
		double curX = player.getX();
		double curZ = player.getZ();
		var prev = state.prevPos.get(id);
		boolean moving = false;

		if (prev != null) {
			double dx = curX - prev[0];
			double dz = curZ - prev[1];
			moving = dx * dx + dz * dz > MOVE_EPSILON_SQR;
		}

		// On the first tick there is no previous position, so that tick counts as not moving.
		state.prevPos.put(id, new double[] {curX, curZ});

		int extraLevels = cap - floor;
		// Example: cap 6, floor 2 gives 4 extra levels and maxTicks = 40 + 3 * 20 = 100; when
		// floor is at or above cap there is no charge.
		int maxTicks = extraLevels <= 0 ? 0 : FIRST_LEVEL_TICKS + (extraLevels - 1) * TICKS_PER_STEP;
		int ticks = state.charge.getOrDefault(id, 0);

		if (moving) {
			state.stopState.remove(id);
			// Moving again after a stop drops the stop snapshot and keeps charging from the partly
			// drained value.
			ticks = Math.min(ticks + 1, maxTicks);
		} else if (ticks > 0) {
			var stop = state.stopState.get(id);

			if (stop == null) {
				// stop[0] freezes the charge at the moment movement stopped, so decay is measured
				// from that value.
				stop = new int[] {ticks, 0};
				state.stopState.put(id, stop);
			}

			stop[1]++;

			if (stop[1] >= DECAY_TICKS) {
				ticks = 0;
				state.stopState.remove(id);
			} else {
				// linear rate from the stop value, so the whole gauge always
				// drains in exactly DECAY_TICKS ticks
				ticks = stop[0] - (stop[0] * stop[1] / DECAY_TICKS);
			}
		}

		state.charge.put(id, ticks);

		// Example: 39 ticks gives 0 steps, 40 gives 1, 60 gives 2 and 100 gives 4; the max(0, ...)
		// keeps the result at floor when floor equals cap.
		int steps = ticks < FIRST_LEVEL_TICKS ? 0 : 1 + (ticks - FIRST_LEVEL_TICKS) / TICKS_PER_STEP;
		return floor + Math.min(steps, Math.max(0, extraLevels));
	}

	/** The current speed level: the auto-ramp's last boost in auto mode, otherwise the selected level. */
	public static int effectiveLevel(Player player, int cap) {
		var boots = player.getItemBySlot(EquipmentSlot.FEET);

		if (isAuto(boots)) {
			var state = player.level().isClientSide() ? CLIENT : SERVER;
			int floor = selectedLevel(boots, cap);
			// Before the first ramp tick the stored amount is absent and the floor is used; the
			// clamp also trims a stale amount after the level changes.
			return Mth.clamp(state.amount.getOrDefault(player.getUUID(), floor), floor, cap);
		}

		return selectedLevel(boots, cap);
	}

	public static boolean isAuto(ItemStack boots) {
		var tag = StackNbt.get(boots);
		return tag != null && tag.getBoolean(AUTO_TAG);
	}

	public static int selectedLevel(ItemStack boots, int cap) {
		var tag = StackNbt.get(boots);
		// A stack with no stored level runs at its cap; stored values outside 0..cap are clamped.
		int level = tag == null || !tag.contains(LEVEL_TAG) ? cap : tag.getInt(LEVEL_TAG);
		return Mth.clamp(level, 0, cap);
	}

	public static void cycle(ServerPlayer player, int dir) {
		var boots = player.getItemBySlot(EquipmentSlot.FEET);
		int cap = capFor(boots.getItem());

		if (cap <= 0) {
			return;
		}

		int settings = cap + 1;
		// Wraps around: with cap 2, level 0 and dir -1 gives 2, and level 2 and dir +1 gives 0.
		int level = Math.floorMod(selectedLevel(boots, cap) + dir, settings);
		StackNbt.update(boots, tag -> tag.putInt(LEVEL_TAG, level));

		if (isAuto(boots)) {
			// Levels are shown one higher because level 0 means no modifier, i.e. 1× speed.
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal("Auto").withStyle(ChatFormatting.GREEN)).append(Component.literal(" from ").withStyle(ChatFormatting.GRAY)).append(Component.literal((level + 1) + "×").withStyle(ChatFormatting.AQUA)).append(Component.literal(" up to " + (cap + 1) + "×").withStyle(ChatFormatting.GRAY)), true);
		} else {
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal((level + 1) + "×").withStyle(ChatFormatting.AQUA)).append(Component.literal(" (" + (level + 1) + "/" + settings + ")").withStyle(ChatFormatting.GRAY)), true);
		}
	}

	/** Sets the manual level directly, clamped to 0..cap. */
	public static void setLevel(ServerPlayer player, int level) {
		var boots = player.getItemBySlot(EquipmentSlot.FEET);
		int cap = capFor(boots.getItem());

		if (cap <= 0) {
			return;
		}

		StackNbt.update(boots, tag -> tag.putInt(LEVEL_TAG, Mth.clamp(level, 0, cap)));
		cycleFeedback(player, boots, cap);
	}

	/**
	 * Reads the level back from the stack, so the message shows the clamped value that was stored.
	 */
	private static void cycleFeedback(ServerPlayer player, ItemStack boots, int cap) {
		int level = selectedLevel(boots, cap);

		if (isAuto(boots)) {
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal("Auto").withStyle(ChatFormatting.GREEN)).append(Component.literal(" from ").withStyle(ChatFormatting.GRAY)).append(Component.literal((level + 1) + "×").withStyle(ChatFormatting.AQUA)).append(Component.literal(" up to " + (cap + 1) + "×").withStyle(ChatFormatting.GRAY)), true);
		} else {
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal((level + 1) + "×").withStyle(ChatFormatting.AQUA)).append(Component.literal(" (" + (level + 1) + "/" + (cap + 1) + ")").withStyle(ChatFormatting.GRAY)), true);
		}
	}

	public static void toggleAuto(ServerPlayer player) {
		var boots = player.getItemBySlot(EquipmentSlot.FEET);
		int cap = capFor(boots.getItem());

		if (cap <= 0) {
			return;
		}

		// Ramp state is not reset here; the next tick clears it once the boots are in manual mode.
		boolean auto = !isAuto(boots);
		StackNbt.update(boots, tag -> tag.putBoolean(AUTO_TAG, auto));

		if (auto) {
			int floor = selectedLevel(boots, cap);
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal("Automatic").withStyle(ChatFormatting.GREEN)).append(Component.literal(" (from " + (floor + 1) + "× up to " + (cap + 1) + "× while moving)").withStyle(ChatFormatting.GRAY)), true);
		} else {
			int level = selectedLevel(boots, cap);
			player.displayClientMessage(Component.literal("Speed: ").append(Component.literal("Manual ").withStyle(ChatFormatting.YELLOW)).append(Component.literal((level + 1) + "×").withStyle(ChatFormatting.AQUA)), true);
		}
	}

	/**
	 * Sets the player's flying speed to {@code target}, syncing abilities to
	 * the client only when the value actually changes.
	 */
	private static void syncFlyingSpeed(Player player, float target) {
		var abilities = player.getAbilities();

		// An exact float compare works because every target passed in is a constant.
		if (abilities.getFlyingSpeed() == target) {
			return;
		}

		abilities.setFlyingSpeed(target);

		if (player instanceof ServerPlayer sp) {
			// Only a ServerPlayer sends the abilities update; on other players the value is set
			// locally.
			sp.onUpdateAbilities();
		}
	}

	public static boolean isPEBoots(Item item) {
		return capFor(item) > 0;
	}

	/**
	 * The highest speed level for the given boots; 0 if the item has no
	 * speed boost.
	 */
	public static int capFor(Item item) {
		// GemFeet gets cap 1, so settingRamp returns the tier maximum for any nonzero level; stats
		// for it come from forItem's Pink fallback.
		if (item instanceof GemFeet) {
			return 1;
		} else if (item instanceof FadingBoots) {
			return 11;
		} else if (item instanceof WhiteGemBoots) {
			return 6;
		} else if (item instanceof OrangeGemBoots) {
			return 6;
		} else if (item instanceof YellowGemBoots) {
			return 5;
		} else if (item instanceof LimeGemBoots) {
			return 5;
		} else if (item instanceof GreenGemBoots) {
			return 4;
		} else if (item instanceof CyanGemBoots) {
			return 4;
		} else if (item instanceof BlueGemBoots) {
			return 3;
		} else if (item instanceof PurpleGemBoots) {
			return 3;
		} else if (item instanceof PinkGemBoots) {
			return 2;
		}

		return 0;
	}
}
