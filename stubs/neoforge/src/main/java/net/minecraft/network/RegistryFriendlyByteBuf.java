// Stand-in for Minecraft's RegistryFriendlyByteBuf (1.21, official names): the FriendlyByteBuf the stream codecs take.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf(ByteBuf source) {
		super(source);
	}
}
