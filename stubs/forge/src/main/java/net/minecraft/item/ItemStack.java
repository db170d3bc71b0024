// Stand-in for Minecraft's ItemStack (1.15, MCP names): a stack of one item type (none for an empty hand).
package net.minecraft.item;

public class ItemStack {
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item func_77973_b() {
		return item;
	}
}
