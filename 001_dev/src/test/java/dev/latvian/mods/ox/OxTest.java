/*
 * Loads the mod through ForgeHost, first on a client and then on a dedicated server. It checks
 * that the "ox" mod object is an OxForge and that each load replaces Ox.instance.side, with
 * OxClient first and then OxCommon.
 */
package dev.latvian.mods.ox;

import dev.latvian.mods.ox.client.OxClient;
import dev.latvian.mods.ox.forge.OxForge;

import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.forge.ForgeHost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class OxTest {
	@Test
	void forgeLoadSetsUpTheSideObject() throws Exception {
		ForgeHost client = ForgeHost.load(Dist.CLIENT);
		assertInstanceOf(OxForge.class, client.mods.get("ox").instance());
		assertEquals(OxClient.class, Ox.instance.side.getClass());

		ForgeHost.load(Dist.DEDICATED_SERVER);
		assertEquals(OxCommon.class, Ox.instance.side.getClass());
	}
}
