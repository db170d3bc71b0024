// Stand-in for Minecraft's DefaultVertexFormats (1.15, MCP names): vertex formats, by name.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	/** Position and colour. */
	public static final String field_181706_f = "POSITION_COLOR";
}
