// Stand-in for Minecraft's ListTag (1.21, official names): a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
	private final List<Object> values = new ArrayList<>();

	@Override
	public byte getId() {
		return TAG_LIST;
	}

	byte getElementType() {
		return values.isEmpty() ? 0 : CompoundTag.typeOf(values.get(0));
	}

	/**
	 * Accepts a tag of any type; Minecraft's ListTag refuses one whose type differs from the
	 * elements already in it.
	 */
	public boolean add(Tag tag) {
		return values.add(tag);
	}

	public int size() {
		return values.size();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public CompoundTag getCompound(int i) {
		return i >= 0 && i < values.size() && values.get(i) instanceof CompoundTag t ? t : new CompoundTag();
	}

	@Override
	public ListTag copy() {
		var list = new ListTag();
		values.forEach(v -> list.values.add(v instanceof Tag t ? t.copy() : v));
		return list;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListTag l && l.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}

	void write(DataOutput out) throws IOException {
		out.writeByte(getElementType());
		out.writeInt(values.size());
		for (var v : values) {
			CompoundTag.writeValue(out, v);
		}
	}

	static ListTag read(DataInput in) throws IOException {
		byte type = in.readByte();
		int n = in.readInt();
		var list = new ListTag();
		for (int i = 0; i < n; i++) {
			list.values.add(CompoundTag.readValue(in, type));
		}
		return list;
	}
}
