// Stand-in for Minecraft's LevelAccessor (1.20): what a procedure is handed as its world.
package net.minecraft.world.level;

public interface LevelAccessor {
}
