package dev.latvian.mods.projectex.menu;

import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The Arcane Tablet: the Stone Table's actions plus crafting, and on the eclipse tablet the
 * furnace tray and the Avaritia crafting modes.
 */
public class ArcaneTabletMenu extends AbstractContainerMenu {
	public final boolean eclipse;
	public final IKnowledgeProvider provider;
	// 0 is vanilla crafting; 1-4 the Avaritia tiers (AvaritiaCompat.SCULK_TIER .. EXTREME_TIER).
	private int craftingMode = 0;
	private boolean lightGui = false;
	private int smeltProgress = 0;
	private int smeltMultiplier = 1;

	public ArcaneTabletMenu(int windowId, Inventory inv, boolean eclipse) {
		super(ProjectEXMenus.ARCANE_TABLET.get(), windowId);
		this.eclipse = eclipse;
		this.provider = inv.player.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
	}

	public int getCraftingMode() {
		return craftingMode;
	}

	public boolean furnaceVisible() {
		return eclipse;
	}

	public boolean darkGui() {
		return !lightGui;
	}

	public int getSmeltProgress() {
		return smeltProgress;
	}

	public int getSmeltMultiplier() {
		return smeltMultiplier;
	}

	/** Runs a screen action (the codes ArcaneTabletScreen sends) on the given target stack. */
	public void handleAction(int action, ItemStack target) {
	}

	/** Fills the crafting grid of the given tier from per-cell alternatives. */
	public void applyAvaritiaTransfer(ServerPlayer player, int tier, ItemStack[][] cells) {
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}
}
