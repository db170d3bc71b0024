// Stand-in for Minecraft's MenuType (1.21, official names): a kind of menu (NeoForge's
// IMenuTypeExtension.Factory makes a client's copy).
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
