// Stand-in for Minecraft's Block (1.21, official names): a kind of block with its strength; one state each.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class Block {
	protected final Properties properties;
	private final BlockState defaultState;

	public Block(Properties properties) {
		this.properties = properties;
		this.defaultState = new BlockState(this);
	}

	public Properties properties() {
		return properties;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public float getExplosionResistance() {
		return properties.explosionResistance;
	}

	/** Using the block with the hand (no item used on it). */
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	/** How BlockState.useWithoutItem reaches the protected method (the game's state class is nested in the block's base). */
	public static InteractionResult useWithoutItem(BlockState state, Level level, Player player, BlockHitResult hitResult) {
		return state.getBlock().useWithoutItem(state, level, hitResult.getBlockPos(), player, hitResult);
	}

	/** The registered BlockItem of this block, or air. */
	public Item asItem() {
		for (Item item : BuiltInRegistries.ITEM) {
			if (item instanceof BlockItem bi && bi.getBlock() == this) {
				return item;
			}
		}
		return Items.AIR;
	}

	/** What the block drops when broken: its item, unless it has no loot. */
	public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
		Item item = state.getBlock().asItem();
		return state.getBlock().properties.noLoot || item == Items.AIR ? List.of() : List.of(new ItemStack(item));
	}

	@Override
	public String toString() {
		var id = BuiltInRegistries.BLOCK.getKey(this);
		return id == null ? getClass().getSimpleName() : id.toString();
	}

	public static class Properties {
		float destroyTime;
		float explosionResistance;
		boolean air;
		boolean liquid;
		boolean noLoot;

		public static Properties of() {
			return new Properties();
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties air() {
			this.air = true;
			return noLootTable();
		}

		public Properties liquid() {
			this.liquid = true;
			return this;
		}

		public Properties noLootTable() {
			this.noLoot = true;
			return this;
		}

		public float destroyTime() {
			return destroyTime;
		}

		public boolean isAir() {
			return air;
		}

		public boolean isLiquid() {
			return liquid;
		}
	}
}
