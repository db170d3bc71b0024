// Stand-in for NeoForge's IMenuTypeExtension (1.21): a menu type whose client copy reads the bytes
// the server sent when opening it.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IMenuTypeExtension {
	interface IContainerFactory<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data);
	}

	/**
	 * Returns a Factory subclass, which the host casts to; NeoForge returns a plain MenuType
	 * around the factory, with default feature flags.
	 */
	static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
		return new Factory<>(factory);
	}

	final class Factory<T extends AbstractContainerMenu> extends MenuType<T> {
		private final IContainerFactory<T> factory;

		Factory(IContainerFactory<T> factory) {
			this.factory = factory;
		}

		public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
			return factory.create(containerId, inventory, data);
		}
	}
}
