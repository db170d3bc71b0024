/*
 * Mod entry point: on the client only, it creates DistanceClient, whose constructor registers its
 * event handlers.
 */
package dev.latvian.mods.distance;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod("distance")
public class Distance {
	public static final String MOD_ID = "distance";

	public Distance() {
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> new DistanceClient());
	}
}
