package dev.latvian.mods.ox.example;

import dev.latvian.mods.ox.Ox;

import net.minecraftforge.api.distmarker.Dist;
import standin.forge.ForgeHost;

/**
 * Plays Forge's part: loads the mod through its mods.toml on a client and on a dedicated server,
 * and prints the side object that Ox.instance set up.
 */
public class OxExample {
	public static void main(String[] args) throws Exception {
		for (Dist dist : Dist.values()) {
			ForgeHost host = ForgeHost.load(dist);
			System.out.println(dist + ": loaded " + host.mods.keySet() + ", Ox.instance.side = " + Ox.instance.side.getClass().getName());
		}
	}
}
