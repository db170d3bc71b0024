// Stand-in for Minecraft's AbstractWidget (1.21, official names): a box on a screen with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	public boolean visible = true;
	private boolean focused;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isMouseOver(double mx, double my) {
		return visible && mx >= x && my >= y && mx < x + width && my < y + height;
	}

	/**
	 * Reports the hit only; Minecraft's widget also checks active and the button, runs onClick and
	 * plays the click sound.
	 */
	public boolean mouseClicked(double mx, double my, int button) {
		return isMouseOver(mx, my);
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	public boolean charTyped(char c, int modifiers) {
		return false;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			graphics.drawString(Minecraft.getInstance().font, message.getString(), x, y, 0xFFFFFF, false);
		}
	}
}
