// Stand-in for Forge's FMLServerStartedEvent (1.16): posted on the Forge bus once the server has started.
package net.minecraftforge.fml.event.server;

import net.minecraftforge.eventbus.api.Event;

public class FMLServerStartedEvent extends Event {
}
