// Stand-in for Minecraft's DataComponents (1.21, official names): the component types the callers read.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.networkSynchronized(StreamCodec.of((buf, v) -> buf.writeNbt(v.copyTag()), buf -> CustomData.of(buf.readNbt()))));
	public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", b -> b.networkSynchronized(StreamCodec.of((buf, v) -> ItemStack.OPTIONAL_LIST_STREAM_CODEC.encode(buf, v.items()), buf -> new ItemContainerContents(ItemStack.OPTIONAL_LIST_STREAM_CODEC.decode(buf)))));
	public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents", b -> b.networkSynchronized(StreamCodec.of((buf, v) -> ItemStack.OPTIONAL_LIST_STREAM_CODEC.encode(buf, v.items()), buf -> new BundleContents(ItemStack.OPTIONAL_LIST_STREAM_CODEC.decode(buf)))));
	/**
	 * No codec is given, so streamCodec() returns null for this type. Minecraft gives its
	 * fireworks component both a save codec and a network codec; the types above lack the save
	 * codec here.
	 */
	public static final DataComponentType<Fireworks> FIREWORKS = register("fireworks", b -> b);

	private DataComponents() {
	}

	private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), builder.apply(DataComponentType.builder()).build());
	}
}
