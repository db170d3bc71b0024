// Stand-in for Minecraft's InteractionResultHolder (1.21, official names): whether using an item did something, and the stack.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T getObject) {
	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(false, object);
	}

	public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
		return new InteractionResultHolder<>(true, object);
	}
}
