// Stand-in for Minecraft's AbstractFurnaceMenu (1.21, official names): a furnace's menu; data 0 is
// the burn time left, data 1 the fuel's full burn time.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractFurnaceMenu extends AbstractContainerMenu {
	private final ContainerData data;

	public AbstractFurnaceMenu(MenuType<?> menuType, int containerId, ContainerData data) {
		super(menuType, containerId);
		this.data = data;
		addDataSlots(data);
	}

	/** The flame's height in pixels, 0 to 13. */
	public int getLitProgress() {
		int total = data.get(1);

		if (total == 0) {
			total = 200;
		}

		return data.get(0) * 13 / total;
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}
}
