/*
 * Forge loads this as mod "ox"; its constructor stores a new Ox in the static Ox.instance, then
 * calls setup on it.
 */
package dev.latvian.mods.ox.forge;

import dev.latvian.mods.ox.Ox;

import net.minecraftforge.fml.common.Mod;

@Mod("ox")
public class OxForge {
	public OxForge() {
		Ox.instance = new Ox();
		Ox.instance.setup();
	}
}
