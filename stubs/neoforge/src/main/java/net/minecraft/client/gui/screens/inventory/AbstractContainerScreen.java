// Stand-in for Minecraft's AbstractContainerScreen (1.21, official names): a screen for a menu,
// centred, drawing its background, slots and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelY;
	@Nullable
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	/**
	 * Only the title is drawn here; Minecraft also draws the player inventory title at
	 * inventoryLabelY.
	 */
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
	}

	@Nullable
	public Slot getSlotUnderMouse() {
		return hoveredSlot;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		hoveredSlot = null;

		// The hovered slot is found from a bare 16-pixel box, with no check that the slot is
		// active; this render also leaves out the hover highlight and the carried stack that
		// Minecraft draws.
		for (var slot : menu.slots) {
			if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16) {
				hoveredSlot = slot;
			}
		}

		renderBg(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);

		for (var slot : menu.slots) {
			if (slot.hasItem()) {
				graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
			}
		}

		graphics.pose().pushPose();
		graphics.pose().translate(leftPos, topPos, 0);
		renderLabels(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	/** The tooltip of the stack under the mouse, if any. */
	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
		if (hoveredSlot != null && hoveredSlot.hasItem()) {
			graphics.renderTooltip(font, hoveredSlot.getItem().getHoverName(), mouseX, mouseY);
		}
	}

	@Override
	public final void tick() {
		containerTick();
	}

	protected void containerTick() {
	}
}
