// Stand-in for Minecraft's ExperienceOrb (1.20): an orb worth some experience at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
	public final double x, y, z;
	public final int value;

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.value = value;
	}
}
