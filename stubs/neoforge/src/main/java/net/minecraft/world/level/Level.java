// Stand-in for Minecraft's Level (1.21, official names): blocks by position, entities, the game
// time, and a plain record of the explosions, sounds and particles it was asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps blocks, block entities and entities in plain maps and lists; unlike the game's Level,
 * explode and playSound only append a record to the public explosions and sounds lists, with no
 * blast and no sound sent.
 */
public class Level implements BlockAndTintGetter {
	public record ExplosionCall(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
	}

	public record SoundCall(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected final RegistryAccess registryAccess;
	protected final RecipeManager recipeManager;
	protected long gameTime;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	public final List<ExplosionCall> explosions = new ArrayList<>();
	public final List<SoundCall> sounds = new ArrayList<>();

	public Level(boolean isClientSide, RegistryAccess registryAccess, RecipeManager recipeManager) {
		this.isClientSide = isClientSide;
		this.registryAccess = registryAccess;
		this.recipeManager = recipeManager;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	public long getGameTime() {
		return gameTime;
	}

	/** One game tick: time moves on, every block entity with a ticker ticks, then every entity. */
	public void tick() {
		gameTime++;
		List.copyOf(blockEntities.values()).forEach(this::tickBlockEntity);

		for (Entity e : List.copyOf(entities)) {
			if (e.isAlive()) {
				e.tick();
			}
		}

		entities.removeIf(e -> !e.isAlive());
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		var ticker = ((EntityBlock) be.getBlockState().getBlock()).getTicker(this, be.getBlockState(), (BlockEntityType<T>) be.getType());

		if (ticker != null) {
			ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
		}
	}

	/**
	 * Fixed here, while the game's Level takes its build height range from the dimension type.
	 */
	public int getMinBuildHeight() {
		return -64;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	/**
	 * Only the height is checked here; the game's Level also needs the chunk at that position to
	 * be loaded.
	 */
	public boolean isLoaded(BlockPos pos) {
		return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/** Places the state; a block that has a block entity gets a new one, which is dropped when replaced. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored and true is always returned; the game's Level uses the flags for
		// updates and returns false outside the build height.
		pos = pos.immutable();
		blockEntities.remove(pos);

		if (state.isAir()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);

			if (state.getBlock() instanceof EntityBlock eb) {
				var be = eb.newBlockEntity(pos, state);

				if (be != null) {
					be.setLevel(this);
					blockEntities.put(pos, be);
				}
			}
		}

		return true;
	}

	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		return entities.add(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
		return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}

	public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		explosions.add(new ExplosionCall(source, x, y, z, radius, interaction));
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new SoundCall(except, x, y, z, sound, source, volume, pitch));
	}

	public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		playSound(except, x, y, z, sound.value(), source, volume, pitch);
	}

	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public enum ExplosionInteraction {
		NONE,
		BLOCK,
		TNT
	}
}
