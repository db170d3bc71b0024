// Stand-in for Minecraft's LightningBolt (1.21, official names): a bolt that remembers who caused it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LightningBolt extends Entity {
	@Nullable
	private ServerPlayer cause;

	public LightningBolt(EntityType<LightningBolt> type, Level level) {
		super(type, level);
	}

	public void setCause(@Nullable ServerPlayer cause) {
		this.cause = cause;
	}
}
