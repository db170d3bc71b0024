/*
 * Checked exception for NBT failures; as an IOException, it travels through existing I/O error
 * paths.
 */
package dev.latvian.mods.packsync.repackaged.nbt;

import java.io.IOException;

@SuppressWarnings("unused")
public class NBTException extends IOException {
	public NBTException(String message) {
		super(message);
	}
}
