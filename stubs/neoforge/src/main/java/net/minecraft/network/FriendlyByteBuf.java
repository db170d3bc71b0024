// Stand-in for Minecraft's FriendlyByteBuf (1.21, official names): reads and writes game values
// on a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
	public final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeByte(int value) {
		source.writeByte(value);
		return this;
	}

	public byte readByte() {
		return source.readByte();
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		source.writeBoolean(value);
		return this;
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}

	public FriendlyByteBuf writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeFloat(float value) {
		source.writeFloat(value);
		return this;
	}

	public float readFloat() {
		return source.readFloat();
	}

	/** Seven bits a byte, low first; the high bit says another byte follows. */
	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			source.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = source.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
			if (shift >= 28) {
				throw new IllegalStateException("VarInt too big");
			}
		}
	}

	/**
	 * Sets no length limit, unlike Minecraft's writeUtf and readUtf, which throw on strings over
	 * their maximum length.
	 */
	public FriendlyByteBuf writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
		return writeUtf(id.toString());
	}

	public ResourceLocation readResourceLocation() {
		return ResourceLocation.parse(readUtf());
	}

	public FriendlyByteBuf writeUUID(UUID id) {
		source.writeLong(id.getMostSignificantBits());
		source.writeLong(id.getLeastSignificantBits());
		return this;
	}

	public UUID readUUID() {
		return new UUID(source.readLong(), source.readLong());
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		source.writeLong(pos.asLong());
		return this;
	}

	public BlockPos readBlockPos() {
		return BlockPos.of(source.readLong());
	}

	/**
	 * Writes only the entries and the end byte, without the leading tag id that Minecraft's
	 * network NBT carries, so the two byte formats do not match.
	 */
	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		try {
			tag.write(new ByteBufOutputStream(source));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	/**
	 * Applies no size quota, unlike Minecraft's readNbt.
	 */
	public CompoundTag readNbt() {
		try {
			return CompoundTag.read(new ByteBufInputStream(source));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The stack through {@link ItemStack#OPTIONAL_STREAM_CODEC}. */
	public FriendlyByteBuf writeItem(ItemStack stack) {
		ItemStack.OPTIONAL_STREAM_CODEC.encode(this instanceof RegistryFriendlyByteBuf r ? r : new RegistryFriendlyByteBuf(source), stack);
		return this;
	}

	public ItemStack readItem() {
		return ItemStack.OPTIONAL_STREAM_CODEC.decode(this instanceof RegistryFriendlyByteBuf r ? r : new RegistryFriendlyByteBuf(source));
	}
}
