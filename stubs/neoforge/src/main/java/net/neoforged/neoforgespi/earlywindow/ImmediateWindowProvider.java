// Stand-in for NeoForge's ImmediateWindowProvider (1.21): the early window service, found by name().
package net.neoforged.neoforgespi.earlywindow;

public interface ImmediateWindowProvider {
	String name();
}
