/*
 * Adds two generic offers to the wandering trader each time Forge fires WandererTradesEvent on its
 * main bus, selling the mod's two shard items for stacks of a vanilla item.
 */
package net.mcreator.overworldnetheriteore.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OverworldNetheriteOreModTrades {
	@SubscribeEvent
	public static void registerWanderingTrades(WandererTradesEvent event) {
		// After the two stacks, BasicItemListing takes max uses, villager xp and price multiplier:
		// this piece costs 20, sells twice and gives 5 xp.
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 20), new ItemStack(OverworldNetheriteOreModItems.ANCIENTDEBRISPIECE.get()), 2, 5, 0.1f));
		// The large shard costs 40 of the same item, sells once, and gives 20 xp with a 0.2
		// multiplier.
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 40), new ItemStack(OverworldNetheriteOreModItems.LARGE_ANCIENT_SHARD.get()), 1, 20, 0.2f));
	}
}
