package dev.latvian.mods.projectex.client.screen;

import dev.latvian.mods.projectex.menu.MatterFurnaceMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The matter furnace's screen: a frame for every slot of the menu, the burn flame between the top
 * input and the fuel slot, and the cook arrow towards the first output.
 */
public class MatterFurnaceScreen extends AbstractContainerScreen<MatterFurnaceMenu> {
	public MatterFurnaceScreen(MatterFurnaceMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		imageWidth = 208;
	}

	@Override
	protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
		g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);

		for (var slot : menu.slots) {
			g.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, 0xFF8B8B8B);
		}

		// Flame: 13 px high at full burn; arrow: 24 px wide when the item is about to smelt.
		int flame = menu.furnace.getBurnTimeRemainingScaled(13);
		g.fill(leftPos + 66, topPos + 49 - flame, leftPos + 80, topPos + 49, 0xFFFF7F00);
		int arrow = menu.furnace.furnaceCookTime * 24 / menu.furnace.ticksBeforeSmelt;
		g.fill(leftPos + 90, topPos + 35, leftPos + 90 + arrow, topPos + 51, 0xFFFFFFFF);
	}
}
