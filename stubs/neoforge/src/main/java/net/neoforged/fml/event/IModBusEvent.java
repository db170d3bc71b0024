// Stand-in for NeoForge's IModBusEvent (1.21): marks events posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
