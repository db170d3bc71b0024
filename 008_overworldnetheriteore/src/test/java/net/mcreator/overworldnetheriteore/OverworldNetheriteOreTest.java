/*
 * Checks the mod after ForgeHost has run registration once for the class: the registered blocks,
 * items, block items and creative tab, the two listings added to the wandering trader, and what
 * breaking the ancient debris ore yields. The break tests pair breakOre, which calls the block's
 * hook and collects the level's entities, with hasAdvancement, which reads the shared server's
 * progress for the ancient_remnants advancement; the survival player with the right tool is the
 * only case here asserted to gain an orb.
 */
package net.mcreator.overworldnetheriteore;

import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModBlocks;
import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModItems;
import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModTabs;
import net.mcreator.overworldnetheriteore.procedures.AncientDebrisOreBlockDestroyedByPlayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.forge.ForgeHost;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OverworldNetheriteOreTest {
	static final String NS = "overworld_netherite_ore:";
	/**
	 * One server for all tests, since hasAdvancement looks the advancement up through it.
	 */
	static final MinecraftServer server = new MinecraftServer();
	/** A tool that is right for the ore. */
	static final Item pickaxe = new Item(new Item.Properties()) {
		// Answers true for every block state, which makes this item the right tool for the ore.
		@Override
		public boolean m_8096_(BlockState state) {
			return true;
		}
	};

	@BeforeAll
	static void load() throws Exception {
		// Registries are static, so registering once serves every test in the class.
		ForgeHost.load(Dist.DEDICATED_SERVER).register();
	}

	static Item item(String path) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(NS + path));
	}

	@Test
	void registersBlocksItemsAndTab() {
		Block ore = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(NS + "ancient_debris_ore"));
		Block deepslate = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(NS + "deepslate_ancient_debris_ore"));
		assertEquals(OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get(), ore);
		assertInstanceOf(BlockItem.class, item("ancient_debris_ore"));
		// Each block resolves m_5456_ to the item registered under its own id.
		assertEquals(item("ancient_debris_ore"), ore.m_5456_());
		assertEquals(item("deepslate_ancient_debris_ore"), deepslate.m_5456_());
		for (String path : List.of("ancientdebrispiece", "large_ancient_shard", "ancient_millionaire_logo_item", "shardkeeper_advancement_item"))
			assertTrue(item(path) != null, path);

		CreativeModeTab tab = ForgeHost.CREATIVE_MODE_TABS.getValue(new ResourceLocation(NS + "overworld_netherite_tab"));
		assertEquals(OverworldNetheriteOreModTabs.OVERWORLD_NETHERITE_TAB.get(), tab);
		assertEquals(item("ancient_debris_ore"), tab.getIconItem().m_41720_());
		// Compared as a list, so the tab's entry order is part of the check.
		assertEquals(List.of(item("ancientdebrispiece"), item("deepslate_ancient_debris_ore"), item("large_ancient_shard"), item("ancient_debris_ore")),
				tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
	}

	@Test
	void wanderingTraderGainsTwoGenericTrades() {
		List<VillagerTrades.ItemListing> trades = new ArrayList<>();
		MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(trades));
		// The listener appends exactly two listings to the event's list, in a fixed order.
		assertEquals(2, trades.size());
		BasicItemListing piece = (BasicItemListing) trades.get(0), shard = (BasicItemListing) trades.get(1);
		// Seven values per listing: price item and its m_41613_, sold item and its m_41613_,
		// maxTrades, xp and priceMult; the piece costs 20 with 2 uses, 5 xp and 0.1, and the shard
		// listing next uses 40, 1, 20 and 0.2.
		assertEquals(List.of(Items.f_42616_, 20, OverworldNetheriteOreModItems.ANCIENTDEBRISPIECE.get(), 1, 2, 5, 0.1f),
				List.of(piece.price.m_41720_(), piece.price.m_41613_(), piece.forSale.m_41720_(), piece.forSale.m_41613_(), piece.maxTrades, piece.xp, piece.priceMult));
		assertEquals(List.of(Items.f_42616_, 40, OverworldNetheriteOreModItems.LARGE_ANCIENT_SHARD.get(), 1, 1, 20, 0.2f),
				List.of(shard.price.m_41720_(), shard.price.m_41613_(), shard.forSale.m_41720_(), shard.forSale.m_41613_(), shard.maxTrades, shard.xp, shard.priceMult));
	}

	/** Breaks the ore as the game does; returns the orbs the level gained. */
	static List<Object> breakOre(Level level, ServerPlayer player) {
		BlockState ore = OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get().m_49966_();
		// Broken at (1, 2, 3), so an orb spawned at the block lands at 1.0, 2.0, 3.0.
		ore.m_60734_().onDestroyedByPlayer(ore, level, new BlockPos(1, 2, 3), player, true, new FluidState());
		// Only a ServerLevel holds entities here, so a plain Level yields an empty list; the copy
		// keeps the result apart from the level's own list.
		return level instanceof ServerLevel s ? new ArrayList<>(s.entities) : List.of();
	}

	static ServerPlayer player(ItemStack held, boolean creative) {
		ServerPlayer player = new ServerPlayer(server);
		player.mainHand = held;
		// Sets the f_35937_ flag that the creative test turns on; every other player leaves it
		// false.
		player.m_150110_().f_35937_ = creative;
		return player;
	}

	static boolean hasAdvancement(ServerPlayer player) {
		return player.m_8960_().m_135996_(server.m_129889_().m_136041_(new ResourceLocation(NS + "ancient_remnants"))).m_8193_();
	}

	@Test
	void survivalPlayerWithTheRightToolDropsAnOrbAndGetsTheAdvancement() {
		ServerPlayer player = player(new ItemStack(pickaxe), false);
		List<Object> orbs = breakOre(new ServerLevel(), player);
		assertEquals(1, orbs.size());
		ExperienceOrb orb = (ExperienceOrb) orbs.get(0);
		// One orb worth 2, at the block's coordinates as doubles.
		assertEquals(List.of(2, 1.0, 2.0, 3.0), List.of(orb.value, orb.x, orb.y, orb.z));
		assertTrue(hasAdvancement(player));
		// The break puts nothing in the inventory.
		assertTrue(player.inventory.isEmpty());
	}

	@Test
	void noOrbWithSilkTouchTheWrongToolOrOffTheServerButStillTheAdvancement() {
		ItemStack silk = new ItemStack(pickaxe);
		silk.enchantments.put(Enchantments.f_44985_, 1);
		// Silk touch and the f_41583_ stack each stop the orb but not the advancement.
		for (ServerPlayer player : List.of(player(silk, false), player(ItemStack.f_41583_, false))) {
			assertEquals(List.of(), breakOre(new ServerLevel(), player));
			assertTrue(hasAdvancement(player));
		}
		ServerPlayer offServer = player(new ItemStack(pickaxe), false);
		// A plain Level: breakOre always returns empty here, so only the advancement is checked.
		breakOre(new Level(), offServer);
		assertTrue(hasAdvancement(offServer));
	}

	@Test
	void creativePlayerAndNoEntityGetNothing() {
		ServerPlayer creative = player(new ItemStack(pickaxe), true);
		assertEquals(List.of(), breakOre(new ServerLevel(), creative));
		// Creative players miss the advancement too, unlike every other case here.
		assertFalse(hasAdvancement(creative));
		assertTrue(creative.inventory.isEmpty());

		ServerLevel level = new ServerLevel();
		// A null entity must not throw and spawns no orb.
		AncientDebrisOreBlockDestroyedByPlayerProcedure.execute(level, 0, 0, 0, null);
		assertTrue(level.entities.isEmpty());
	}
}
