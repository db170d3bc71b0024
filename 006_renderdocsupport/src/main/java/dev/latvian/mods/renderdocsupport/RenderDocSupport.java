/*
 * Acts as an early display window whose constructor logs the process ID, sets a default RenderDoc
 * library folder for JNA on Windows, and disables the ENABLED overlay option when RenderDoc
 * reports itself available.
 */
package dev.latvian.mods.renderdocsupport;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.earlydisplay.DisplayWindow;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class RenderDocSupport extends DisplayWindow {
	private static final Logger LOGGER = LogUtils.getLogger();

	public RenderDocSupport() {
		LOGGER.info("PID: " + ProcessHandle.current().pid());

		// Any existing jna.library.path, even an empty one, is kept; the default is set only when
		// the key is absent.
		if (!System.getProperties().containsKey("jna.library.path") && OS.CURRENT == OS.WINDOWS) {
			System.setProperty("jna.library.path", "C:\\Program Files\\RenderDoc");
		}

		if (RenderDoc.isAvailable()) {
			LOGGER.info("RenderDoc Available");
			RenderDoc.disableOverlayOptions(OverlayOption.ENABLED);
		} else {
			LOGGER.info("RenderDoc Not Available");
		}
	}

	@Override
	public @NotNull String name() {
		return "renderdoc-support";
	}
}
