/*
 * Checks that a record tag's copy() returns the tag itself, whether called as NBTNumber or NBTTag,
 * and keeps the narrower return type. It also checks that NBTException is an IOException that
 * keeps its own class and message.
 */
package dev.latvian.mods.packsync.repackaged.nbt;

import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NBTTagTest {
	record IntTag(int value) implements NBTNumber {
	}

	record StringTag(String value) implements NBTPrimitive {
	}

	@Test
	void immutableCopiesAreTheSameInstanceAndKeepTheirType() {
		IntTag number = new IntTag(5);
		NBTNumber numberCopy = number.copy();
		// Calling through the NBTTag type must reach the same copy() and return the same instance.
		NBTTag asTag = number;
		assertSame(number, numberCopy);
		assertSame(number, asTag.copy());

		StringTag string = new StringTag("a");
		NBTPrimitive stringCopy = string.copy();
		assertSame(string, stringCopy);
	}

	@Test
	void nbtExceptionPassesThroughIOExceptionMethods() {
		IOException ex = assertThrows(IOException.class, () -> {
			throw new NBTException("bad tag");
		});
		assertEquals(NBTException.class, ex.getClass());
		assertEquals("bad tag", ex.getMessage());
	}
}
