/*
 * Sets up the mod's content and hooks. A static block fills deferred registers for blocks and
 * items, and two block entity types take their valid blocks from whatever the block register holds
 * when they are built. The constructor attaches every register to the mod bus, adds the game-bus
 * listeners and starts the client part only on a client. The order of fields and the static block
 * matters, since the static block uses BLOCKS and ITEMS and the block entity types read the block
 * entries.
 */
package dev.latvian.mods.projectex;

import dev.latvian.mods.projectex.block.CompressedCollectorBlock;
import dev.latvian.mods.projectex.block.MatterFurnaceBlock;
import dev.latvian.mods.projectex.block.entity.CollectorBlockEntity;
import dev.latvian.mods.projectex.block.entity.MatterFurnaceBlockEntity;
import dev.latvian.mods.projectex.client.ProjectEXClient;
import dev.latvian.mods.projectex.command.EmcDumpCommand;
import dev.latvian.mods.projectex.emc.CustomEmcValues;
import dev.latvian.mods.projectex.entity.StagedNovaManager;
import dev.latvian.mods.projectex.item.BasicItem;
import dev.latvian.mods.projectex.item.EclipseTabletItem;
import dev.latvian.mods.projectex.item.FoilBlockItem;
import dev.latvian.mods.projectex.item.FoilItem;
import dev.latvian.mods.projectex.item.FuelBlockItem;
import dev.latvian.mods.projectex.item.FuelItem;
import dev.latvian.mods.projectex.item.ProjectEXArmorMaterials;
import dev.latvian.mods.projectex.item.ProjectEXDataComponents;
import dev.latvian.mods.projectex.item.VoidicTabletItem;
import dev.latvian.mods.projectex.item.armor.*;
import dev.latvian.mods.projectex.item.weapon.*;
import dev.latvian.mods.projectex.menu.ProjectEXMenus;
import dev.latvian.mods.projectex.net.ProjectEXNet;
import dev.latvian.mods.projectex.util.BootsSpeedRamp;
import dev.latvian.mods.projectex.util.HelmetEffects;
import dev.latvian.mods.projectex.util.LeggingsSlam;
import dev.latvian.mods.projectex.util.StepAssist;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's start: registers its registries, listeners and network, and its client side on a
 * client.
 */
@Mod("projectex")
public class ProjectEX {
	/**
	 * Namespace for every register here, so the names below become ids such as
	 * projectex:pink_matter_furnace.
	 */
	public static final String MOD_ID = "projectex";
	// Fuel tiers 0 (102,400 ticks) to 10, see FuelItem.burnTicksForTier.
	public static final int FUEL_TIERS = 11;

	/**
	 * Blocks and items get their own typed registers; block entity types use the plain register
	 * keyed by Registries.BLOCK_ENTITY_TYPE.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);

	static {
		// For each of the 12 matter colours in enum order this registers a furnace block, its
		// block item and a matter item, e.g. final_matter_furnace and final_matter.
		for (Matter matter : Matter.VALUES) {
			var furnace = BLOCKS.register(matter.name + "_matter_furnace", () -> new MatterFurnaceBlock(matter, Block.Properties.of()));
			// furnace.get() runs only inside the item supplier, when items are registered, so the
			// block exists by then; during the static block nothing is bound yet.
			ITEMS.register(matter.name + "_matter_furnace", () -> new BlockItem(furnace.get(), new Item.Properties()));
			// The last tier glints.
			ITEMS.register(matter.name + "_matter", () -> matter == Matter.FINAL ? new FoilItem() : new BasicItem());
		}

		for (int tier = 0; tier < FUEL_TIERS; tier++) {
			// A copy of the loop variable for the lambdas, which can capture only effectively
			// final locals.
			int t = tier;
			// Tiers 0 to 10 give fuel_0 to fuel_10 items, plus fuel_block_0 to fuel_block_10
			// blocks and their block items.
			var block = BLOCKS.register("fuel_block_" + tier, () -> new Block(Block.Properties.of()));
			ITEMS.register("fuel_" + tier, () -> new FuelItem(t, new Item.Properties()));
			ITEMS.register("fuel_block_" + tier, () -> new FuelBlockItem(block.get(), t, new Item.Properties()));
		}

		DeferredBlock<CompressedCollectorBlock> collector = BLOCKS.register("compressed_collector", () -> new CompressedCollectorBlock(Block.Properties.of()));
		ITEMS.register("compressed_collector", () -> new FoilBlockItem(collector.get(), new Item.Properties()));

		ITEMS.register("voidic_tablet", () -> new VoidicTabletItem(new Item.Properties()));
		ITEMS.register("eclipse_tablet", () -> new EclipseTabletItem(new Item.Properties()));

		// Ten gem and fading sets, each registered by armor() as four items.
		armor("pink_gem", PinkGemHelmet::new, PinkGemChestplate::new, PinkGemLeggings::new, PinkGemBoots::new);
		armor("purple_gem", PurpleGemHelmet::new, PurpleGemChestplate::new, PurpleGemLeggings::new, PurpleGemBoots::new);
		armor("blue_gem", BlueGemHelmet::new, BlueGemChestplate::new, BlueGemLeggings::new, BlueGemBoots::new);
		armor("cyan_gem", CyanGemHelmet::new, CyanGemChestplate::new, CyanGemLeggings::new, CyanGemBoots::new);
		armor("green_gem", GreenGemHelmet::new, GreenGemChestplate::new, GreenGemLeggings::new, GreenGemBoots::new);
		armor("lime_gem", LimeGemHelmet::new, LimeGemChestplate::new, LimeGemLeggings::new, LimeGemBoots::new);
		armor("yellow_gem", YellowGemHelmet::new, YellowGemChestplate::new, YellowGemLeggings::new, YellowGemBoots::new);
		armor("orange_gem", OrangeGemHelmet::new, OrangeGemChestplate::new, OrangeGemLeggings::new, OrangeGemBoots::new);
		armor("white_gem", WhiteGemHelmet::new, WhiteGemChestplate::new, WhiteGemLeggings::new, WhiteGemBoots::new);
		armor("fading", FadingHelmet::new, FadingChestplate::new, FadingLeggings::new, FadingBoots::new);

		// Seven matter sets whose classes take the armor type, adapted through matterArmor().
		matterArmor("purple_matter", PurpleArmor::new);
		matterArmor("cyan_matter", CyanArmor::new);
		matterArmor("green_matter", GreenArmor::new);
		matterArmor("lime_matter", LimeArmor::new);
		matterArmor("yellow_matter", YellowArmor::new);
		matterArmor("orange_matter", OrangeArmor::new);
		matterArmor("white_matter", WhiteArmor::new);

		ITEMS.register("pink_katar", () -> new PinkKatar(new Item.Properties()));
		ITEMS.register("purple_katar", () -> new PurpleKatar(new Item.Properties()));
		ITEMS.register("blue_katar", () -> new BlueKatar(new Item.Properties()));
		ITEMS.register("cyan_katar", () -> new CyanKatar(new Item.Properties()));
		ITEMS.register("green_katar", () -> new GreenKatar(new Item.Properties()));
		ITEMS.register("lime_katar", () -> new LimeKatar(new Item.Properties()));
		ITEMS.register("yellow_katar", () -> new YellowKatar(new Item.Properties()));
		ITEMS.register("orange_katar", () -> new OrangeKatar(new Item.Properties()));
		ITEMS.register("white_katar", () -> new WhiteKatar(new Item.Properties()));
		ITEMS.register("fading_katar", () -> new FadingKatar(new Item.Properties()));
	}

	/**
	 * The valid blocks are every block in BLOCKS that is a MatterFurnaceBlock, collected only when
	 * this supplier runs after the blocks are registered. build(null) passes no data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MatterFurnaceBlockEntity>> MATTER_FURNACE = BLOCK_ENTITY_TYPES.register("matter_furnace", () -> BlockEntityType.Builder.of(MatterFurnaceBlockEntity::new, BLOCKS.getEntries().stream().map(DeferredHolder::get).filter(b -> b instanceof MatterFurnaceBlock).toArray(Block[]::new)).build(null));
	/**
	 * The factory calls COLLECTOR.get() only when a block entity is created, after this holder is
	 * bound, so the self-reference isn't evaluated during class initialisation.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CollectorBlockEntity>> COLLECTOR = BLOCK_ENTITY_TYPES.register("collector", () -> BlockEntityType.Builder.of((pos, state) -> new CollectorBlockEntity(ProjectEX.COLLECTOR.get(), pos, state), BLOCKS.getEntries().stream().map(DeferredHolder::get).filter(b -> b instanceof CompressedCollectorBlock).toArray(Block[]::new)).build(null));

	/**
	 * Registers name_helmet, name_chestplate, name_leggings and name_boots, each built with fresh
	 * Item.Properties when its entry is created; "fading" gives fading_helmet through
	 * fading_boots.
	 */
	private static void armor(String name, Function<Item.Properties, Item> helmet, Function<Item.Properties, Item> chest, Function<Item.Properties, Item> legs, Function<Item.Properties, Item> boots) {
		ITEMS.register(name + "_helmet", () -> helmet.apply(new Item.Properties()));
		ITEMS.register(name + "_chestplate", () -> chest.apply(new Item.Properties()));
		ITEMS.register(name + "_leggings", () -> legs.apply(new Item.Properties()));
		ITEMS.register(name + "_boots", () -> boots.apply(new Item.Properties()));
	}

	/**
	 * Turns one constructor that takes the armor type into the four per-piece functions armor()
	 * needs, passing HELMET, CHESTPLATE, LEGGINGS and BOOTS in that order.
	 */
	private static void matterArmor(String name, BiFunction<ArmorItem.Type, Item.Properties, Item> piece) {
		armor(name, p -> piece.apply(ArmorItem.Type.HELMET, p), p -> piece.apply(ArmorItem.Type.CHESTPLATE, p), p -> piece.apply(ArmorItem.Type.LEGGINGS, p), p -> piece.apply(ArmorItem.Type.BOOTS, p));
	}

	public ProjectEX(IEventBus modBus, Dist dist) {
		// A deferred register adds nothing until it is attached to the mod bus, so each one is
		// attached here.
		ProjectEXArmorMaterials.REGISTRY.register(modBus);
		ProjectEXDataComponents.REGISTRY.register(modBus);
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		BLOCK_ENTITY_TYPES.register(modBus);
		ProjectEXMenus.REGISTRY.register(modBus);
		// Network registration listens on the mod bus, while the listeners below go on NeoForge's
		// game bus.
		modBus.addListener(ProjectEXNet::register);

		IEventBus bus = NeoForge.EVENT_BUS;
		bus.addListener(CustomEmcValues::onServerStarted);
		bus.addListener(StagedNovaManager::onLevelTick);
		bus.addListener(StagedNovaManager::onLevelUnload);
		bus.addListener(HelmetEffects::onPlayerTick);
		bus.addListener(HelmetEffects::onPlayerLoggedIn);
		bus.addListener(HelmetEffects::onPlayerLoggedOut);
		bus.addListener(BootsSpeedRamp::onPlayerTick);
		bus.addListener(BootsSpeedRamp::onPlayerLoggedOut);
		bus.addListener(StepAssist::onPlayerTick);
		bus.addListener(LeggingsSlam::onPlayerTick);
		bus.addListener(EmcDumpCommand::onRegister);

		// ProjectEXClient is constructed only when the dist is a client, so a dedicated server
		// never creates it.
		if (dist.isClient()) {
			new ProjectEXClient(modBus);
		}
	}
}
