// Stand-in for Minecraft's DimensionType (1.15): a dimension, one instance each, known by its name.
package net.minecraft.world.dimension;

public class DimensionType {
	private final String name;

	public DimensionType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
