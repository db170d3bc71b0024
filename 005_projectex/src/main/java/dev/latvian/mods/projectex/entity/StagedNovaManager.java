/*
 * Replaces a nova's block destruction with a staged job: start fires a vanilla explosion that only
 * deals damage, then queues a ball of the computed radius. Each server level tick, the tick
 * handler advances that level's queued novas. Each nova carves horizontal layers from the top down
 * within per-tick budgets and tallies every removed block's drops into a map. Once every layer is
 * cleared, a sound plays and the tallied drops spawn as item entities at the center over later
 * ticks, after which the nova leaves the queue. Unloading a level discards its pending novas.
 */
package dev.latvian.mods.projectex.entity;

import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.jetbrains.annotations.Nullable;

public final class StagedNovaManager {
	// Per-tick limits on blocks removed and positions checked while carving.
	private static final int DESTROY_BUDGET = 20_000;
	private static final int SCAN_BUDGET = 200_000;

	// Drops beyond this many full stacks of one item type are discarded.
	private static final int MAX_STACKS_PER_TYPE = 128;

	// Item entities spawned per tick once carving is complete.
	private static final int DROP_SPAWNS_PER_TICK = 96;

	// Caps on the carved radius and on the power of the vanilla explosion.
	private static final int MAX_RADIUS = 512;
	private static final float MAX_DAMAGE_POWER = 32f;

	/**
	 * Static queue shared by all levels; start appends and the tick and unload handlers remove
	 * from it.
	 */
	private static final List<StagedNova> ACTIVE = new ArrayList<>();

	private StagedNovaManager() {
	}

	/**
	 * Drops are grouped by item plus component patch, so stacks with identical data merge into one
	 * count.
	 */
	private record StackKey(Item item, DataComponentPatch patch) {
	}

	private static final class StagedNova {
		final ServerLevel level;
		final BlockPos center;
		final int radius;
		/**
		 * Linked map, so drops spawn in the order their type was first seen and can be resumed
		 * across ticks.
		 */
		final Object2LongMap<StackKey> drops = new Object2LongLinkedOpenHashMap<>();
		/**
		 * Next layer to carve; starts at the top of the ball, clamped below the build height, and
		 * only moves down.
		 */
		int y;
		boolean carved = false;

		StagedNova(ServerLevel level, BlockPos center, int radius) {
			this.level = level;
			this.center = center;
			this.radius = radius;
			this.y = Math.min(center.getY() + radius, level.getMaxBuildHeight() - 1);
		}

		/**
		 * Returns true only when all drops are spawned; the tick that finishes carving still
		 * returns false, so spawning begins on the next tick.
		 */
		boolean tick() {
			if (!carved) {
				carve();
				return false;
			}
			return spawnDrops();
		}

		private void carve() {
			int destroyed = 0;
			int scanned = 0;
			int minY = Math.max(center.getY() - radius, level.getMinBuildHeight());
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

			// Budgets are checked only between layers, so a layer is always finished once begun:
			// at radius 512 the middle layer holds about 823,000 positions, well past SCAN_BUDGET.
			while (y >= minY && destroyed < DESTROY_BUDGET && scanned < SCAN_BUDGET) {
				// Integer radius of the ball's cross-section at this Y.
				int dy = y - center.getY();
				// |dy| never exceeds radius here, so discSq is not negative; e.g. radius 16, dy 10
				// gives 156 and discR 12.
				int discSq = radius * radius - dy * dy;
				int discR = (int) Math.sqrt(discSq);

				for (int dx = -discR; dx <= discR; dx++) {
					for (int dz = -discR; dz <= discR; dz++) {
						// The square loop also visits corners outside the ball; only positions
						// inside it count toward scanned.
						if (dx * dx + dz * dz + dy * dy <= radius * radius) {
							scanned++;
							pos.set(center.getX() + dx, y, center.getZ() + dz);
							// Unloaded positions are skipped for good, because y has moved past
							// this layer by the next tick.
							if (!level.isLoaded(pos)) {
								continue;
							}

							BlockState state = level.getBlockState(pos);
							// Air and any block holding fluid, waterlogged ones included, stay in
							// place.
							if (state.isAir() || !state.getFluidState().isEmpty()) {
								continue;
							}
							// Unbreakable blocks (negative destroy speed) and those with
							// resistance of 50 or more survive.
							if (state.getDestroySpeed(level, pos) < 0f || state.getBlock().getExplosionResistance() >= 50f) {
								continue;
							}

							BlockEntity be = state.hasBlockEntity() ? level.getBlockEntity(pos) : null;
							// Drops must be read before the block is replaced, since they depend
							// on its state and block entity.
							for (ItemStack drop : Block.getDrops(state, level, pos, be)) {
								if (!drop.isEmpty()) {
									StackKey key = new StackKey(drop.getItem(), drop.getComponentsPatch());
									drops.mergeLong(key, drop.getCount(), Long::sum);
								}
							}

							// Flag 3 notifies neighbours and sends the change to clients.
							level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
							destroyed++;
						}
					}
				}
				y--;
			}

			// The sound plays once, on the tick the lowest layer is done.
			if (y < minY) {
				carved = true;
				level.playSound(null, center.getX(), center.getY(), center.getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4f, 0.6f);
			}
		}

		private boolean spawnDrops() {
			int spawned = 0;
			ObjectIterator<Object2LongMap.Entry<StackKey>> it = drops.object2LongEntrySet().iterator();

			while (it.hasNext() && spawned < DROP_SPAWNS_PER_TICK) {
				Object2LongMap.Entry<StackKey> entry = it.next();
				StackKey key = entry.getKey();
				// Stack size comes from the bare item and ignores the patch.
				int maxStack = new ItemStack(key.item()).getMaxStackSize();
				// Capped on first visit: 10,000 cobblestone becomes 8,192, spawned as 96 stacks
				// this tick and 32 next, and the stored value keeps only the capped remainder.
				long remaining = Math.min(entry.getLongValue(), (long) maxStack * MAX_STACKS_PER_TYPE);

				while (remaining > 0 && spawned < DROP_SPAWNS_PER_TICK) {
					int count = (int) Math.min(remaining, maxStack);
					ItemStack stack = new ItemStack(key.item(), count);
					stack.applyComponents(key.patch());
					ItemEntity item = new ItemEntity(level, center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5, stack);
					item.setDefaultPickUpDelay();
					level.addFreshEntity(item);
					remaining -= count;
					spawned++;
				}

				if (remaining <= 0) {
					it.remove();
				} else {
					entry.setValue(remaining);
				}
			}
			return drops.isEmpty();
		}
	}

	/**
	 * Radius example: power 48 gives cbrt(1) × 16 = 16, and power 384 gives cbrt(8) × 16 = 32.
	 */
	public static void start(ServerLevel level, BlockPos center, float power, @Nullable Entity source) {
		// Radius grows with the cube root of power.
		int radius = Math.min(MAX_RADIUS, Math.round(16f * (float) Math.cbrt(power / 48f)));

		// Explosion for damage and effects only; blocks are removed in stages on later ticks.
		level.explode(source, center.getX(), center.getY(), center.getZ(), Math.min(power, MAX_DAMAGE_POWER), Level.ExplosionInteraction.NONE);

		ACTIVE.add(new StagedNova(level, center, radius));
	}

	/**
	 * Only novas of the ticking level advance, each with its own budget, so several novas progress
	 * side by side.
	 */
	public static void onLevelTick(LevelTickEvent.Post event) {
		if (!(event.getLevel() instanceof ServerLevel level) || ACTIVE.isEmpty()) {
			return;
		}
		Iterator<StagedNova> it = ACTIVE.iterator();
		while (it.hasNext()) {
			StagedNova nova = it.next();
			if (nova.level == level && nova.tick()) {
				it.remove();
			}
		}
	}

	/**
	 * Discards uncarved layers and unspawned drops of every nova in the unloaded level.
	 */
	public static void onLevelUnload(LevelEvent.Unload event) {
		ACTIVE.removeIf(nova -> nova.level == event.getLevel());
	}
}
