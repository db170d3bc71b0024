// Stand-in for Forge's PlayerInteractEvent (1.15): RightClickBlock is posted when a player right-clicks
// a block with one hand; cancelling it stops the block's own use.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
	private final PlayerEntity player;
	private final World world;
	private final Hand hand;
	private final BlockPos pos;

	public PlayerInteractEvent(PlayerEntity player, World world, Hand hand, BlockPos pos) {
		this.player = player;
		this.world = world;
		this.hand = hand;
		this.pos = pos;
	}

	public PlayerEntity getPlayer() {
		return player;
	}

	public World getWorld() {
		return world;
	}

	public Hand getHand() {
		return hand;
	}

	/** The stack in the hand that clicked. */
	public ItemStack getItemStack() {
		return player.func_184586_b(hand);
	}

	public BlockPos getPos() {
		return pos;
	}

	@Cancelable
	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(PlayerEntity player, World world, Hand hand, BlockPos pos) {
			super(player, world, hand, pos);
		}
	}
}
