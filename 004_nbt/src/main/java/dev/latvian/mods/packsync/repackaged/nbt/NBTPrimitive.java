/*
 * Primitive tags whose default copy returns the same instance instead of a new one.
 */
package dev.latvian.mods.packsync.repackaged.nbt;

public interface NBTPrimitive extends NBTTag {
	@Override
	default NBTPrimitive copy() {
		return this;
	}
}
