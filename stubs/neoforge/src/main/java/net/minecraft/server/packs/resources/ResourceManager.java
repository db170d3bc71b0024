// Stand-in for Minecraft's ResourceManager (1.21, official names): the data (or assets) folders resources come from.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.List;

public record ResourceManager(List<Path> roots) {
}
