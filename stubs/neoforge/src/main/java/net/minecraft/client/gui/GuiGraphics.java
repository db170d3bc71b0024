// Stand-in for Minecraft's GuiGraphics (1.21, official names): keeps a line for everything it was
// asked to draw, in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Records a text line per draw call in drawn instead of rendering; colours and shadow are ignored,
 * unlike Minecraft's GuiGraphics.
 */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	public final List<String> drawn = new ArrayList<>();

	public PoseStack pose() {
		return pose;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + Integer.toHexString(color));
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		drawn.add("text '" + text + "' at " + x + "," + y);
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.getString(), x, y, color, shadow);
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		drawn.add("blit " + texture + " at " + x + "," + y + " " + width + "x" + height);
	}

	/**
	 * UVs are truncated and the texture size dropped.
	 */
	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
		blit(texture, x, y, (int) u, (int) v, width, height);
	}

	public void blit(int x, int y, int z, int width, int height, TextureAtlasSprite sprite) {
		drawn.add("sprite " + sprite.name() + " at " + x + "," + y);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		drawn.add("item " + stack + " at " + x + "," + y);
	}

	public void renderTooltip(Font font, Component text, int x, int y) {
		drawn.add("tooltip '" + text.getString() + "'");
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
		drawn.add("tooltip " + lines.stream().map(Component::getString).toList());
	}
}
