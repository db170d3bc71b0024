// Stand-in for Minecraft's NBT Tag (1.21, official names): the type ids the callers read.
package net.minecraft.nbt;

public interface Tag {
	byte TAG_BYTE = 1;
	byte TAG_INT = 3;
	byte TAG_FLOAT = 5;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;

	byte getId();

	Tag copy();
}
