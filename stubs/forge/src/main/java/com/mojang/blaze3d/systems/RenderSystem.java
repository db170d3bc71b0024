// Stand-in for Minecraft's RenderSystem (1.15): keeps the depth test and line width it is set to in
// fields instead of setting them on the graphics card; the other calls do nothing here.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderSystem {
	public static boolean depthTest = true;
	public static float lineWidth = 1F;

	public static void color4f(float r, float g, float b, float a) {
	}

	public static void disableLighting() {
	}

	public static void enableLighting() {
	}

	public static void disableTexture() {
	}

	public static void enableTexture() {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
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
