// Stand-in for Minecraft's RenderSystem (1.15): keeps the render state it is set to in fields
// instead of setting it on the graphics card.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderSystem {
	public static float[] color = {1F, 1F, 1F, 1F};
	public static boolean lighting = true, texture = true, blend, depthTest = true;
	public static GlStateManager.SourceFactor blendSrc;
	public static GlStateManager.DestFactor blendDst;
	public static float lineWidth = 1F;

	public static void color4f(float r, float g, float b, float a) {
		color = new float[]{r, g, b, a};
	}

	public static void disableLighting() {
		lighting = false;
	}

	public static void enableLighting() {
		lighting = true;
	}

	public static void disableTexture() {
		texture = false;
	}

	public static void enableTexture() {
		texture = true;
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
		blendSrc = src;
		blendDst = dst;
	}

	public static void lineWidth(float width) {
		lineWidth = width;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}
}
