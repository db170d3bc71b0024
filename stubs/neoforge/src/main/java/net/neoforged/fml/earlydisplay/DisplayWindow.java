// Stand-in for NeoForge's DisplayWindow (1.21): the early display window, an ImmediateWindowProvider.
package net.neoforged.fml.earlydisplay;

import net.neoforged.neoforgespi.earlywindow.ImmediateWindowProvider;

public abstract class DisplayWindow implements ImmediateWindowProvider {
}
