// Stand-in for Minecraft's Items (1.15, MCP names): the item types its callers name.
package net.minecraft.item;

public class Items {
	/** The stick. */
	public static final Item field_151055_y = new Item("stick");
}
