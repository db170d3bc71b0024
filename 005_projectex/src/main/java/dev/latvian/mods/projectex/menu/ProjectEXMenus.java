/*
 * Declares a deferred register of menu types under the projectex namespace and three entries in
 * it. Each factory's read order must match what the server writes when opening the menu.
 */
package dev.latvian.mods.projectex.menu;

import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's menu types. A client builds each menu from the bytes the server sent with it.
 */
public interface ProjectEXMenus {
	DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "projectex");

	/**
	 * Reads a block position and casts the block entity found there in the client's level. The
	 * server must write that position.
	 */
	DeferredHolder<MenuType<?>, MenuType<MatterFurnaceMenu>> MATTER_FURNACE = REGISTRY.register("matter_furnace", () -> IMenuTypeExtension.create((id, inv, buf) -> new MatterFurnaceMenu(id, inv, (MatterFurnaceBlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()))));
	/**
	 * Reads nothing from the buffer.
	 */
	DeferredHolder<MenuType<?>, MenuType<StoneTableMenu>> STONE_TABLE = REGISTRY.register("stone_table", () -> IMenuTypeExtension.create((id, inv, buf) -> new StoneTableMenu(id, inv)));
	/**
	 * Reads one boolean, the eclipse flag, which decides whether the tablet lays out the furnace
	 * tray and can change crafting mode.
	 */
	DeferredHolder<MenuType<?>, MenuType<ArcaneTabletMenu>> ARCANE_TABLET = REGISTRY.register("arcane_tablet", () -> IMenuTypeExtension.create((id, inv, buf) -> new ArcaneTabletMenu(id, inv, buf.readBoolean())));
}
