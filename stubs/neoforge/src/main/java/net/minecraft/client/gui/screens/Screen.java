// Stand-in for Minecraft's Screen (1.21, official names): a GUI with widgets; input goes to the
// focused widget, Escape closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
	/** Whether Shift is held; the host sets it. */
	public static boolean shiftDown;

	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	protected final List<Renderable> renderables = new ArrayList<>();
	protected final List<AbstractWidget> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public static boolean hasShiftDown() {
		return shiftDown;
	}

	/** Sets the size and builds the widgets. */
	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		renderables.clear();
		children.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	/**
	 * Only the widget's own flag is set here; Minecraft also makes it the screen's focused child,
	 * which takes focus from the widget held before.
	 */
	protected void setInitialFocus(AbstractWidget widget) {
		widget.setFocused(true);
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : renderables) {
			r.render(graphics, mouseX, mouseY, partialTick);
		}
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(0, 0, width, height, 0xC0101010);
	}

	public void tick() {
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape always closes here; Minecraft first asks shouldCloseOnEsc and also moves focus on
		// Tab.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			onClose();
			return true;
		}

		for (var child : children) {
			if (child.isFocused() && child.keyPressed(keyCode, scanCode, modifiers)) {
				return true;
			}
		}

		return false;
	}

	public boolean charTyped(char c, int modifiers) {
		for (var child : children) {
			if (child.isFocused() && child.charTyped(c, modifiers)) {
				return true;
			}
		}

		return false;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (var child : children) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				return true;
			}
		}

		return false;
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	/**
	 * Only the hover name is returned here, unlike Minecraft, which builds the stack's full
	 * tooltip lines.
	 */
	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
		return List.of(stack.getHoverName());
	}
}
