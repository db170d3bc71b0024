// Stand-in for Minecraft's Entity (1.20): anything that lives in a world.
package net.minecraft.world.entity;

public class Entity {
}
