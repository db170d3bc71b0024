package dev.latvian.mods.projectex.menu;

import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The Stone Table's transmutation menu: the player's known items and EMC through ProjectE's
 * knowledge provider.
 */
public class StoneTableMenu extends AbstractContainerMenu {
	public final IKnowledgeProvider provider;

	public StoneTableMenu(int windowId, Inventory inv) {
		super(ProjectEXMenus.STONE_TABLE.get(), windowId);
		this.provider = inv.player.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
	}

	/** Runs a screen action (the codes ArcaneTabletScreen sends) on the given target stack. */
	public void handleAction(int action, ItemStack target) {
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
