// Stand-in for Minecraft's ContainerLevelAccess (1.21, official names): the level and position a menu belongs to.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record ContainerLevelAccess(@Nullable Level level, @Nullable BlockPos pos) {
	public static ContainerLevelAccess create(Level level, BlockPos pos) {
		return new ContainerLevelAccess(level, pos);
	}
}
