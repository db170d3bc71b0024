/*
 * Defines two record tags of its own, whose inherited copy() returns the tag's interface type, and
 * catches an NBTException through a method that declares only IOException.
 */
package dev.latvian.mods.packsync.repackaged.nbt.example;

import dev.latvian.mods.packsync.repackaged.nbt.NBTException;
import dev.latvian.mods.packsync.repackaged.nbt.NBTNumber;
import dev.latvian.mods.packsync.repackaged.nbt.NBTPrimitive;

import java.io.IOException;

/**
 * Uses the library as a caller would: its own immutable tags, their copies, and an NBTException
 * read through a method that declares IOException.
 */
public class NBTExample {
	record IntTag(int value) implements NBTNumber {
	}

	record StringTag(String value) implements NBTPrimitive {
	}

	static int readPositive(int value) throws IOException {
		if (value < 0) {
			throw new NBTException("Negative value " + value);
		}

		return value;
	}

	public static void main(String[] args) {
		IntTag number = new IntTag(args.length > 0 ? Integer.parseInt(args[0]) : 42);
		NBTNumber numberCopy = number.copy();
		// The records don't override copy(), so the printed same-instance flag shows what the
		// interfaces' copy() returns.
		System.out.println(number + ".copy() = " + numberCopy + ", same instance: " + (numberCopy == number));

		StringTag string = new StringTag(args.length > 1 ? args[1] : "hello");
		NBTPrimitive stringCopy = string.copy();
		System.out.println(string + ".copy() = " + stringCopy + ", same instance: " + (stringCopy == string));

		try {
			// The value is negated, so 42 gives -42 and the exception, while an arg of -5 gives 5
			// and prints nothing; Integer.MIN_VALUE stays negative when negated and throws.
			readPositive(-number.value());
		} catch (IOException ex) {
			System.out.println("Caught as IOException: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
		}
	}
}
