// Stand-in for Minecraft's Abilities (1.21, official names): a player's flight state and speed.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean flying;
	private float flyingSpeed = 0.05F;

	public float getFlyingSpeed() {
		return flyingSpeed;
	}

	public void setFlyingSpeed(float flyingSpeed) {
		this.flyingSpeed = flyingSpeed;
	}
}
