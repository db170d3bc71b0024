// Stand-in for Minecraft's Blocks (1.21, official names): the vanilla blocks the callers name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
	public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("air"), new Block(Block.Properties.of().air()));

	private Blocks() {
	}
}
