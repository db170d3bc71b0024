// Stand-in for Minecraft's CompoundTag (1.21, official names): named values in insertion order,
// written to and read from bytes for the network.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	// Values are Byte, Integer, Float, String, ListTag or CompoundTag.
	final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putFloat(String key, float value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, Tag tag) {
		values.put(key, tag);
	}

	public boolean getBoolean(String key) {
		return values.get(key) instanceof Number n && n.intValue() != 0;
	}

	public int getInt(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public float getFloat(String key) {
		return values.get(key) instanceof Number n ? n.floatValue() : 0F;
	}

	public String getString(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	/** The list stored under key when its elements have the given type (or it is empty), else an empty list. */
	public ListTag getList(String key, int type) {
		return values.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
	}

	@Override
	public CompoundTag copy() {
		var tag = new CompoundTag();
		values.forEach((k, v) -> tag.values.put(k, v instanceof Tag t ? t.copy() : v));
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag t && t.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		// Prints the Java map form, such as {a=1}, where Minecraft's toString gives SNBT, such as
		// {a:1b} for a byte.
		return values.toString();
	}

	static byte typeOf(Object v) {
		if (v instanceof Byte) return TAG_BYTE;
		if (v instanceof Integer) return TAG_INT;
		if (v instanceof Float) return TAG_FLOAT;
		if (v instanceof String) return TAG_STRING;
		return ((Tag) v).getId();
	}

	static void writeValue(DataOutput out, Object v) throws IOException {
		if (v instanceof Byte b) out.writeByte(b);
		else if (v instanceof Integer i) out.writeInt(i);
		else if (v instanceof Float f) out.writeFloat(f);
		else if (v instanceof String s) out.writeUTF(s);
		else if (v instanceof ListTag l) l.write(out);
		else ((CompoundTag) v).write(out);
	}

	static Object readValue(DataInput in, byte type) throws IOException {
		return switch (type) {
			case TAG_BYTE -> in.readByte();
			case TAG_INT -> in.readInt();
			case TAG_FLOAT -> in.readFloat();
			case TAG_STRING -> in.readUTF();
			case TAG_LIST -> ListTag.read(in);
			case TAG_COMPOUND -> read(in);
			default -> throw new IOException("Unknown tag type " + type);
		};
	}

	public void write(DataOutput out) throws IOException {
		for (var e : values.entrySet()) {
			out.writeByte(typeOf(e.getValue()));
			out.writeUTF(e.getKey());
			writeValue(out, e.getValue());
		}
		out.writeByte(0);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		var tag = new CompoundTag();
		for (byte type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			tag.values.put(key, readValue(in, type));
		}
		return tag;
	}
}
