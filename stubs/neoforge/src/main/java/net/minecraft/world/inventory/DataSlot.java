// Stand-in for Minecraft's DataSlot (1.21, official names): one synced int of a menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
	public abstract int get();

	public abstract void set(int value);
}
