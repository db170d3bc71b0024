package dev.latvian.mods.projectex.item;

import dev.latvian.mods.projectex.menu.ArcaneTabletMenu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Arcane Tablet item; {@link EclipseTabletItem} is its eclipse form.
 */
public class VoidicTabletItem extends Item {
	public VoidicTabletItem(Item.Properties props) {
		super(props);
	}

	/** Opens the tablet; the stack is marked in use while its menu is open. */
	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		boolean eclipse = this instanceof EclipseTabletItem;

		if (player instanceof ServerPlayer sp) {
			stack.set(ProjectEXDataComponents.IN_USE.get(), true);
			sp.openMenu(new SimpleMenuProvider((id, inv, p) -> new ArcaneTabletMenu(id, inv, eclipse), stack.getHoverName()), buf -> buf.writeBoolean(eclipse));
		}

		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
	}

	/** The open tablet's furnace tray smelts as its holder ticks. */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (entity instanceof Player p && p.containerMenu instanceof ArcaneTabletMenu menu && menu.tablet == stack) {
			menu.smeltTick();
		}
	}
}
