// Stand-in for Minecraft's Level (1.20): a world; ServerLevel is the server's.
package net.minecraft.world.level;

public class Level implements LevelAccessor {
}
