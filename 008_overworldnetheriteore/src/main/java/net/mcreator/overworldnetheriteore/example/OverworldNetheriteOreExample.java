/*
 * Prints, in order, the mod's registered block and item ids, each of its creative tabs with icon
 * and entries, the trades its wandering-trader listener adds, and the orbs, finished advancements
 * and given items for three ore breaks at one position.
 */
package net.mcreator.overworldnetheriteore.example;

import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import standin.forge.ForgeHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Forge's part on a server: loads the mod, runs registration, posts the wandering-trades event,
 * then has a survival, a silk-touch and a creative player break the ancient debris ore, printing what
 * the mod did each time.
 */
public class OverworldNetheriteOreExample {
	public static void main(String[] args) throws Exception {
		ForgeHost host = ForgeHost.load(Dist.DEDICATED_SERVER);
		System.out.println("loaded " + host.mods.keySet());
		// Runs registration, which fills the registries the following lines read.
		host.register();
		System.out.println("blocks: " + modIds(ForgeRegistries.BLOCKS));
		System.out.println("items: " + modIds(ForgeRegistries.ITEMS));

		for (String id : modIds(ForgeHost.CREATIVE_MODE_TABS)) {
			CreativeModeTab tab = ForgeHost.CREATIVE_MODE_TABS.getValue(new ResourceLocation(id));
			System.out.println("tab " + id + " (" + tab.getDisplayName() + "): icon " + tab.getIconItem().m_41720_() + ", entries " + tab.getDisplayItems().stream().map(s -> s.m_41720_()).toList());
		}

		List<VillagerTrades.ItemListing> trades = new ArrayList<>();
		// The event wraps the list, and the mod's listener appends its listings to it in place.
		MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(trades));

		for (VillagerTrades.ItemListing trade : trades) {
			// The cast expects every listing the mod adds to be a BasicItemListing, whose public
			// fields are printed.
			BasicItemListing t = (BasicItemListing) trade;
			System.out.println("wandering trade: " + stack(t.price) + " -> " + stack(t.forSale) + " (" + t.maxTrades + " uses, " + t.xp + " xp, price multiplier " + t.priceMult + ")");
		}

		// A pickaxe of the game's own: the right tool for the ore.
		Item pickaxe = new Item(new Item.Properties()) {
			@Override
			public boolean m_8096_(BlockState state) {
				return true;
			}
		};
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel();
		BlockState ore = OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get().m_49966_();
		BlockPos pos = new BlockPos(3, 12, -7);

		// The three cases differ only in the held stack's enchantment and the player's f_35937_
		// flag, which is true only for the creative one.
		for (String who : new String[] {"survival player with a pickaxe", "survival player with a silk touch pickaxe", "creative player"}) {
			ServerPlayer player = new ServerPlayer(server);
			player.mainHand = new ItemStack(pickaxe);

			if (who.contains("silk")) {
				player.mainHand.enchantments.put(Enchantments.f_44985_, 1);
			}

			player.m_150110_().f_35937_ = who.startsWith("creative");
			// The level is shared across rounds, so it is cleared each time and the orb list shows
			// only this break's orbs.
			level.entities.clear();
			// Calls the block's hook directly with willHarvest true, as a real break would reach
			// it.
			ore.m_60734_().onDestroyedByPlayer(ore, level, pos, player, true, new FluidState());
			List<String> orbs = level.entities.stream().map(e -> (ExperienceOrb) e).map(o -> o.value + " xp at " + o.x + " " + o.y + " " + o.z).toList();
			// Lists the ids of advancements whose progress reports m_8193_ true for this player.
			List<Object> done = player.m_8960_().progress.entrySet().stream().filter(e -> e.getValue().m_8193_()).map(e -> (Object) e.getKey().id).toList();
			System.out.println(who + " breaks the ore: orbs " + orbs + ", advancements " + done + ", items given " + player.inventory);
		}
	}

	/**
	 * Keeps only keys in the mod's namespace, turning each key to text first; e.g.
	 * overworld_netherite_ore:ancient_debris_ore passes, while any minecraft: key is dropped.
	 */
	private static List<String> modIds(IForgeRegistry<?> registry) {
		return registry.getKeys().stream().map(Object::toString).filter(id -> id.startsWith("overworld_netherite_ore:")).toList();
	}

	/**
	 * Joins the stack's m_41613_ value and its m_41720_ item with a space.
	 */
	private static String stack(ItemStack stack) {
		return stack.m_41613_() + " " + stack.m_41720_();
	}
}
