package dev.latvian.mods.projectex.menu;

import java.math.BigInteger;
import java.util.List;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.proxy.IEMCProxy;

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
	private final Player player;

	public StoneTableMenu(int windowId, Inventory inv) {
		super(ProjectEXMenus.STONE_TABLE.get(), windowId);
		this.provider = inv.player.getCapability(PECapabilities.KNOWLEDGE_CAPABILITY);
		this.player = inv.player;
	}

	/** Runs a screen action (the codes ArcaneTabletScreen sends) on the given target stack. */
	public void handleAction(int action, ItemStack target) {
		transmute(this, player, provider, action, target);
	}

	/**
	 * 1, 2 and 6 buy one, half a stack or a stack of a known target into the inventory, as far as
	 * EMC and room go; 7 burns the carried stack, 5 one carried item, for EMC, learning the item.
	 */
	static void transmute(AbstractContainerMenu menu, Player player, IKnowledgeProvider provider, int action, ItemStack target) {
		ItemStack carried = menu.getCarried();
		long value = IEMCProxy.INSTANCE.getValue(carried);

		if ((action == 5 || action == 7) && value > 0) {
			int n = action == 7 ? carried.getCount() : 1;
			provider.addKnowledge(ItemInfo.fromStack(carried));
			provider.setEmc(provider.getEmc().add(BigInteger.valueOf(value).multiply(BigInteger.valueOf(n))));
			carried.shrink(n);
		} else if (action == 1 || action == 2 || action == 6) {
			int want = action == 1 ? 1 : action == 2 ? Math.max(1, target.getMaxStackSize() / 2) : target.getMaxStackSize();
			int n = buy(provider, target, Math.min(want, space(player.getInventory().items, target)));
			player.getInventory().add(target.copyWithCount(n));
		}
	}

	/** Spends EMC on up to count of a known item; how many it paid for. */
	static int buy(IKnowledgeProvider provider, ItemStack stack, int count) {
		long value = IEMCProxy.INSTANCE.getValue(stack);

		if (value <= 0 || !provider.hasKnowledge(ItemInfo.fromStack(stack))) {
			return 0;
		}

		int n = provider.getEmc().divide(BigInteger.valueOf(value)).min(BigInteger.valueOf(count)).intValue();
		provider.setEmc(provider.getEmc().subtract(BigInteger.valueOf(value).multiply(BigInteger.valueOf(n))));
		return n;
	}

	/** How many of the stack fit into the stacks. */
	static int space(List<ItemStack> stacks, ItemStack stack) {
		int n = 0;

		for (ItemStack s : stacks) {
			n += s.isEmpty() ? stack.getMaxStackSize() : ItemStack.isSameItemSameComponents(s, stack) ? Math.max(0, s.getMaxStackSize() - s.getCount()) : 0;
		}

		return n;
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
