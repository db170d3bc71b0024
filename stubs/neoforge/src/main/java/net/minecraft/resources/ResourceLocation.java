// Stand-in for Minecraft's ResourceLocation (1.21, official names): a namespace and a path.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * Checks neither part, where Minecraft's fromNamespaceAndPath throws on invalid characters.
	 */
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	/** "ns:path" or "path" (minecraft); throws on characters outside [a-z0-9_.-/]. */
	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		String ns = i < 0 ? "minecraft" : id.substring(0, i);
		String path = i < 0 ? id : id.substring(i + 1);

		if (ns.isEmpty() || path.isEmpty() || !ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			throw new IllegalArgumentException("Invalid id: " + id);
		}

		return new ResourceLocation(ns, path);
	}

	@Nullable
	public static ResourceLocation tryParse(String id) {
		try {
			return parse(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public int compareTo(ResourceLocation o) {
		// Orders by the whole "ns:path" text; Minecraft's compareTo orders by path first, then
		// namespace.
		return toString().compareTo(o.toString());
	}
}
