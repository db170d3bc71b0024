package dev.latvian.mods.projectex.client;

import dev.latvian.mods.projectex.util.BootsFlightStats;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Client-side boot movement: lift while the Jump key is held, plus glide and air boost while airborne.
 */
public final class GemFeetClientMovement {
	private GemFeetClientMovement() {
	}

	/**
	 * The Jump key is read from local client options, so this only reflects the local player. Lift
	 * is skipped while in creative flight.
	 */
	public static void movementTick(Player player, Item boots) {
		if (!player.getAbilities().flying && Minecraft.getInstance().options.keyJump.isDown()) {
			player.setDeltaMovement(player.getDeltaMovement().add(0D, BootsFlightStats.liftFor(player, boots), 0D));
		}

		// Gliding only engages while airborne and not actually flying; re-measured every tick.
		if (!player.onGround() && !player.getAbilities().flying)
		{
			// Glide only kicks in once the player has started falling; rising ticks pass through untouched.
			if (player.getDeltaMovement().y <= 0D)
			{
				BootsFlightStats.applyGlide(player, boots);
			}

			// Air boost applies on every airborne tick, both rising and falling.
			BootsFlightStats.applyAirBoost(player, boots);
		}
	}
}
