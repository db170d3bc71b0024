/*
 * Numeric primitive tags whose copy narrows the return type and returns the tag itself.
 */
package dev.latvian.mods.packsync.repackaged.nbt;

public interface NBTNumber extends NBTPrimitive {
	@Override
	default NBTNumber copy() {
		return this;
	}
}
