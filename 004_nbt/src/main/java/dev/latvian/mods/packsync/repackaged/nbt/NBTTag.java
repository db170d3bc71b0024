package dev.latvian.mods.packsync.repackaged.nbt;

public interface NBTTag {
	/**
	 * A copy that can be changed without changing this tag; immutable tags may return themselves.
	 */
	NBTTag copy();
}
