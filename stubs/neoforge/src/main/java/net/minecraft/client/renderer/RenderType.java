// Stand-in for Minecraft's RenderType (1.21, official names): a named render layer.
package net.minecraft.client.renderer;

public record RenderType(String name) {
	private static final RenderType ENTITY_GLINT_DIRECT = new RenderType("entity_glint_direct");

	public static RenderType entityGlintDirect() {
		return ENTITY_GLINT_DIRECT;
	}
}
