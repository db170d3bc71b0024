// Stand-in for Minecraft's LightningBolt (1.21, official names): a bolt of lightning.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LightningBolt extends Entity {
	public LightningBolt(EntityType<LightningBolt> type, Level level) {
		super(type, level);
	}

	public void setCause(@Nullable ServerPlayer cause) {
	}
}
