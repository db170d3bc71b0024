/*
 * Registers the mod's items: four standalone items, plus a BlockItem for each of the two blocks
 * built by the private block helper. The block items depend on the handles in
 * OverworldNetheriteOreModBlocks. Their suppliers call get() on a block only at item registration,
 * which Forge runs after block registration. Within this register, items are registered in the
 * order they are declared here.
 */
package net.mcreator.overworldnetheriteore.init;

import net.mcreator.overworldnetheriteore.item.AncientMillionaireLogoItemItem;
import net.mcreator.overworldnetheriteore.item.AncientdebrispieceItem;
import net.mcreator.overworldnetheriteore.item.LargeAncientShardItem;
import net.mcreator.overworldnetheriteore.item.ShardkeeperAdvancementItemItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class OverworldNetheriteOreModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "overworld_netherite_ore");
	public static final RegistryObject<Item> ANCIENTDEBRISPIECE = REGISTRY.register("ancientdebrispiece", () -> new AncientdebrispieceItem());
	/**
	 * Unlike the literal-named entries, this item's name comes from the block handle's id, so
	 * renaming the block renames its item too.
	 */
	public static final RegistryObject<Item> DEEPSLATE_ANCIENT_DEBRIS_ORE = block(OverworldNetheriteOreModBlocks.DEEPSLATE_ANCIENT_DEBRIS_ORE);
	public static final RegistryObject<Item> LARGE_ANCIENT_SHARD = REGISTRY.register("large_ancient_shard", () -> new LargeAncientShardItem());
	public static final RegistryObject<Item> ANCIENT_DEBRIS_ORE = block(OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE);
	public static final RegistryObject<Item> ANCIENT_MILLIONAIRE_LOGO_ITEM = REGISTRY.register("ancient_millionaire_logo_item", () -> new AncientMillionaireLogoItemItem());
	public static final RegistryObject<Item> SHARDKEEPER_ADVANCEMENT_ITEM = REGISTRY.register("shardkeeper_advancement_item", () -> new ShardkeeperAdvancementItemItem());

	/**
	 * Each block item gets default Item.Properties; block.get() stays inside the supplier because
	 * the block instance exists only once block registration has run.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
