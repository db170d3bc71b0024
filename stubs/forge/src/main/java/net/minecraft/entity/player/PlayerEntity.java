// Stand-in for Minecraft's PlayerEntity (1.15, MCP names): its dimension and held items, set by the
// host, and the action-bar messages and arm swings it was given, kept for the host to read.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.dimension.DimensionType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PlayerEntity {
	/** The dimension the player is in. */
	public DimensionType field_71093_bK;
	public final Map<Hand, ItemStack> held = new EnumMap<>(Hand.class);
	public final List<String> actionBar = new ArrayList<>();
	public final List<Hand> swings = new ArrayList<>();

	public ItemStack func_184586_b(Hand hand) {
		return held.getOrDefault(hand, new ItemStack(null));
	}

	/** Shows the message on the action bar, or else in chat (not kept here). */
	public void func_146105_b(StringTextComponent message, boolean actionBar) {
		if (actionBar) {
			this.actionBar.add(message.text);
		}
	}

	/** Swings the arm of the given hand. */
	public void func_226292_a_(Hand hand, boolean updateSelf) {
		swings.add(hand);
	}
}
