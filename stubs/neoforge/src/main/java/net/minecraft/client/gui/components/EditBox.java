// Stand-in for Minecraft's EditBox (1.21, official names): a one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private int textColor = 0xE0E0E0;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public String getValue() {
		return value;
	}

	/** Sets the text (cut to the max length) and tells the responder. */
	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;

		if (responder != null) {
			responder.accept(this.value);
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * The flag is ignored here, while Minecraft's field uses it to turn its border and inset on or
	 * off.
	 */
	public void setBordered(boolean bordered) {
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean canConsumeInput() {
		return visible && isFocused();
	}

	/** Backspace deletes the last character. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (!canConsumeInput()) {
			return false;
		}

		// This stub only edits text at the end; Minecraft's field keeps a cursor and selection and
		// also handles Delete, the arrow keys and shortcuts.
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
			setValue(value.substring(0, value.length() - 1));
			return true;
		}

		return false;
	}

	@Override
	public boolean charTyped(char c, int modifiers) {
		if (!canConsumeInput() || c < 32) {
			return false;
		}

		setValue(value + c);
		return true;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) {
			graphics.drawString(Minecraft.getInstance().font, value, x, y, textColor, false);
		}
	}
}
