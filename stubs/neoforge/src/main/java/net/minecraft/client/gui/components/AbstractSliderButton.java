// Stand-in for Minecraft's AbstractSliderButton (1.21, official names): a 0..1 slider; a click sets
// the value from where it hit.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	/** Sets the value (clamped to 0..1); on a change, updates the message and applies it. */
	public void setValue(double value) {
		double old = this.value;
		this.value = Math.max(0, Math.min(1, value));

		if (old != this.value) {
			applyValue();
		}

		updateMessage();
	}

	@Override
	public boolean mouseClicked(double mx, double my, int button) {
		if (!isMouseOver(mx, my)) {
			return false;
		}

		setValue((mx - (x + 4)) / (width - 8));
		return true;
	}
}
