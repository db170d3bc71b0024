/*
 * Keeps a single boolean flag, read lazily from the file on first use and cached in a static
 * field. Toggling flips the cached value and rewrites the file.
 */
package dev.latvian.mods.projectex.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Client-only GUI preferences, stored in a properties file in the config directory.
 */
public final class SearchPrefs {
	private static final String FILE = "projectex-client.properties";

	/**
	 * Null means the file has not been read yet.
	 */
	private static Boolean autoFocus;

	private SearchPrefs() {
	}

	public static boolean autoFocus() {
		if (autoFocus == null) {
			autoFocus = load();
		}

		return autoFocus;
	}

	public static void toggleAutoFocus() {
		// Goes through autoFocus() so the first toggle loads the stored value before flipping it.
		autoFocus = !autoFocus();
		save();
	}

	private static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve(FILE);
	}

	/**
	 * A missing file, a read error or an unparsable value all yield false.
	 */
	private static boolean load() {
		try {
			Path path = file();

			if (!Files.exists(path)) {
				return false;
			}

			Properties props = new Properties();

			try (InputStream in = Files.newInputStream(path)) {
				props.load(in);
			}

			return Boolean.parseBoolean(props.getProperty("autoFocusSearch", "false"));
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Overwrites the file with just this key, and write errors are swallowed while the in-memory
	 * value stays changed.
	 */
	private static void save() {
		try {
			Properties props = new Properties();
			props.setProperty("autoFocusSearch", String.valueOf(autoFocus));

			try (OutputStream out = Files.newOutputStream(file())) {
				props.store(out, "ProjectEX client GUI preferences");
			}
		} catch (IOException ignored) {
		}
	}
}
