package dev.latvian.mods.renderdocsupport.example;

import net.neoforged.neoforgespi.earlywindow.ImmediateWindowProvider;

import java.util.ServiceLoader;

// Does the host's part: finds the early window provider named "renderdoc-support" through
// META-INF/services and constructs it; the provider logs the PID and whether RenderDoc is available.
public class RenderDocSupportExample {
	public static void main(String[] args) {
		// mvn -q sets slf4j-simple's default level to error for the whole JVM; show the provider's info lines.
		System.setProperty("org.slf4j.simpleLogger.log.dev.latvian.mods.renderdocsupport", "info");

		for (ImmediateWindowProvider provider : ServiceLoader.load(ImmediateWindowProvider.class)) {
			if (provider.name().equals("renderdoc-support")) {
				System.out.println("Early window provider " + provider.name() + ": " + provider.getClass().getName());
			}
		}
	}
}
