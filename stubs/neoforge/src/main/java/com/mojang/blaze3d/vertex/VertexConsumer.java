// Stand-in for Blaze3D's VertexConsumer: where drawn geometry goes; keeps a line per model drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
	public final List<String> drawn = new ArrayList<>();
}
