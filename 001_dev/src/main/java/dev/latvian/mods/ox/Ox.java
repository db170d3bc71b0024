package dev.latvian.mods.ox;

import dev.latvian.mods.ox.client.OxClient;

import net.minecraftforge.fml.DistExecutor;

public class Ox {
	public static Ox instance;

	/**
	 * OxClient on a client, OxCommon on a dedicated server.
	 */
	public OxCommon side;

	public void setup() {
		side = DistExecutor.runForDist(() -> OxClient::new, () -> OxCommon::new);
	}
}
