// Stand-in for NeoForge's FMLPaths (1.21): the game and config folders, set by the host.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR,
	CONFIGDIR;

	private Path path = Path.of(name().toLowerCase());

	public Path get() {
		return path;
	}

	public void set(Path path) {
		this.path = path;
	}
}
