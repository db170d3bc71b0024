/*
 * Block item that always shows the enchantment glint, because isFoil returns true for every stack.
 */
package dev.latvian.mods.projectex.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class FoilBlockItem extends BlockItem {
	public FoilBlockItem(Block block, Item.Properties props) {
		super(block, props);
	}

	@Override
	public boolean isFoil(ItemStack is) {
		return true;
	}
}
