/*
 * Registers the mod's item data components, each with a codec so the value is saved and a stream
 * codec so it is sent to clients. Two are boolean flags; the rest hold smelting state as a
 * multiplier, one input stack and a list of output stacks.
 */
package dev.latvian.mods.projectex.item;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public interface ProjectEXDataComponents {
	DeferredRegister.DataComponents REGISTRY = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "projectex");

	/**
	 * Boolean flags, saved with the stack and synced as single booleans.
	 */
	DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> IN_USE = REGISTRY.registerComponentType("in_use", $ -> $.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
	DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> LIGHT_GUI = REGISTRY.registerComponentType("light_gui", $ -> $.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

	// Smelting state; all components are saved and synced to the client.
	DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SMELT_MULT = REGISTRY.registerComponentType("smelt_mult", $ -> $.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
	/**
	 * The optional codecs accept empty stacks, so the input may be empty.
	 */
	DeferredHolder<DataComponentType<?>, DataComponentType<ItemStack>> SMELT_INPUT = REGISTRY.registerComponentType("smelt_input", $ -> $.persistent(ItemStack.OPTIONAL_CODEC).networkSynchronized(ItemStack.OPTIONAL_STREAM_CODEC));
	/**
	 * Each list element may be an empty stack as well.
	 */
	DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> SMELT_OUTPUT = REGISTRY.registerComponentType("smelt_output", $ -> $.persistent(ItemStack.OPTIONAL_CODEC.listOf()).networkSynchronized(ItemStack.OPTIONAL_LIST_STREAM_CODEC));
}
