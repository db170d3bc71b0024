// Stand-in for Minecraft's ContainerData (1.21, official names): numbered ints a menu syncs.
package net.minecraft.world.inventory;

public interface ContainerData {
	int get(int index);

	void set(int index, int value);

	int getCount();
}
