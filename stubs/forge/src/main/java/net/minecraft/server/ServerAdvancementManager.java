// Stand-in for Minecraft's ServerAdvancementManager (1.20, SRG names): the advancements read from every
// data/<namespace>/advancements/<path>.json on the class path, by id.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

	public ServerAdvancementManager() {
		try {
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
				URI uri = url.toURI();

				try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null) {
					Path data = jar == null ? Path.of(uri) : jar.getPath("data");

					try (Stream<Path> files = Files.walk(data)) {
						for (Path file : files.toList()) {
							// <namespace>/advancements/<path>.json
							String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 3);

							if (parts.length == 3 && parts[1].equals("advancements") && parts[2].endsWith(".json")) {
								load(new ResourceLocation(parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5)), file);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// One bad file fails everything; Minecraft logs and skips it.
			throw new RuntimeException(ex);
		}
	}

	private void load(ResourceLocation id, Path file) throws Exception {
		try (Reader reader = Files.newBufferedReader(file)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			// Only criteria names are kept and all are needed; Minecraft also honours the
			// requirements field, where one criterion per group suffices.
			List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
			advancements.put(id, new Advancement(id, criteria));
		}
	}

	/** The advancement with the id, or null. */
	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}
}
