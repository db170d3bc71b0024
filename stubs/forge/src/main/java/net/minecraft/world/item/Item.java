// Stand-in for Minecraft's Item (1.20, SRG names): an item type; like the game's, its text is the path of its
// id in the item registry, without the namespace.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.Map;

public class Item implements ItemLike {
	/** The item form of each block that has one (see BlockItem). */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	public Item(Item.Properties properties) {
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	/** Whether this item, as a tool, makes the block drop: a plain item is no tool, so false. */
	public boolean m_8096_(BlockState state) {
		return false;
	}

	@Override
	public String toString() {
		return ForgeRegistries.ITEMS.getKey(this).m_135815_();
	}

	public static class Properties {
		/** The max stack size (nothing here reads it). */
		public Properties m_41487_(int maxStackSize) {
			return this;
		}

		/** The rarity (nothing here reads it). */
		public Properties m_41497_(Rarity rarity) {
			return this;
		}
	}
}
