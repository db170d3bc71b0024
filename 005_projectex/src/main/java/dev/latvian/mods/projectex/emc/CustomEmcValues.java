package dev.latvian.mods.projectex.emc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import it.unimi.dsi.fastutil.objects.Object2LongSortedMap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import moze_intel.projecte.api.nss.NSSItem;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.config.CustomEMCParser;
import moze_intel.projecte.config.MappingConfig;
import moze_intel.projecte.emc.EMCMappingHandler;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Writes EMC entries into ProjectE's custom EMC file on server start and records each one in a
 * ledger, so entries it did not write are never changed.
 */
public final class CustomEmcValues {
	// Fallback values for vanilla items; only written while no crafting recipe outputs the item.
	private static final Map<Item, Long> FALLBACK_VALUES = new LinkedHashMap<>();

	static {
		FALLBACK_VALUES.put(Items.COBBLESTONE, 2L);
		FALLBACK_VALUES.put(Items.ELYTRA, 9728L);
		FALLBACK_VALUES.put(Items.DRAGON_HEAD, 24576L);
		FALLBACK_VALUES.put(Items.WITHER_SKELETON_SKULL, 8107L);
		FALLBACK_VALUES.put(Items.PLAYER_HEAD, 256L);
		FALLBACK_VALUES.put(Items.EXPERIENCE_BOTTLE, 1024L);
	}

	/**
	 * One ore's fortune economy. {@code drop} is what the ore drops when mined, {@code maxFortuneDrops}
	 * is the divisor used to derive the drop's EMC from the ore's EMC.
	 *
	 * <p>{@link #ingotPin} and {@link #overrideDrop} encode one of three forms:
	 * <br>- <b>Type A</b>: ingot in {@code ingotPin}, {@code overrideDrop=true}. The ingot keeps its
	 * EMC, the ore gets ingot/2 and the drop gets ore/maxFortuneDrops.
	 * <br>- <b>Type C</b>: ingot in {@code ingotPin}, {@code overrideDrop=false}. Same as type A,
	 * but the drop is never touched.
	 * <br>- <b>Type B</b>: no ingot. The drop keeps its EMC and the ore gets drop/2.
	 */
	private record OreDrop(Item drop, int maxFortuneDrops, Item ingotPin, boolean overrideDrop) {
		boolean hasIngot() {
			return ingotPin != null;
		}

		/** Type A: both ingot and drop are written. */
		boolean isTypeA() {
			return hasIngot() && overrideDrop;
		}

		/** Type C: only the ingot is written; the drop is left alone. */
		boolean isTypeC() {
			return hasIngot() && !overrideDrop;
		}
	}

	private static final Map<Item, OreDrop> FORTUNE_ORES = new LinkedHashMap<>();

	static {
		// --- Type A: ore drops a raw material that smelts to an ingot ---
		FORTUNE_ORES.put(Items.IRON_ORE, new OreDrop(Items.RAW_IRON, 4, Items.IRON_INGOT, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_IRON_ORE, new OreDrop(Items.RAW_IRON, 4, Items.IRON_INGOT, true));
		FORTUNE_ORES.put(Items.GOLD_ORE, new OreDrop(Items.RAW_GOLD, 4, Items.GOLD_INGOT, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_GOLD_ORE, new OreDrop(Items.RAW_GOLD, 4, Items.GOLD_INGOT, true));
		// Copper uses a divisor of 20, so its raw drop gets a much smaller share of the ore's
		// value.
		FORTUNE_ORES.put(Items.COPPER_ORE, new OreDrop(Items.RAW_COPPER, 20, Items.COPPER_INGOT, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_COPPER_ORE, new OreDrop(Items.RAW_COPPER, 20, Items.COPPER_INGOT, true));

		// --- Type B: direct-drop ores. Drop keeps its EMC; ore gets drop/2 ---
		FORTUNE_ORES.put(Items.COAL_ORE, new OreDrop(Items.COAL, 4, null, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_COAL_ORE, new OreDrop(Items.COAL, 4, null, true));
		FORTUNE_ORES.put(Items.DIAMOND_ORE, new OreDrop(Items.DIAMOND, 4, null, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_DIAMOND_ORE, new OreDrop(Items.DIAMOND, 4, null, true));
		FORTUNE_ORES.put(Items.EMERALD_ORE, new OreDrop(Items.EMERALD, 4, null, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_EMERALD_ORE, new OreDrop(Items.EMERALD, 4, null, true));
		FORTUNE_ORES.put(Items.LAPIS_ORE, new OreDrop(Items.LAPIS_LAZULI, 36, null, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_LAPIS_ORE, new OreDrop(Items.LAPIS_LAZULI, 36, null, true));
		FORTUNE_ORES.put(Items.REDSTONE_ORE, new OreDrop(Items.REDSTONE, 20, null, true));
		FORTUNE_ORES.put(Items.DEEPSLATE_REDSTONE_ORE, new OreDrop(Items.REDSTONE, 20, null, true));
		FORTUNE_ORES.put(Items.NETHER_QUARTZ_ORE, new OreDrop(Items.QUARTZ, 4, null, true));

		// --- Type C: ore drops nuggets; ingot and ore are written, the nugget is left alone ---
		FORTUNE_ORES.put(Items.NETHER_GOLD_ORE, new OreDrop(Items.GOLD_NUGGET, 24, Items.GOLD_INGOT, false));
	}

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Item id -> EMC value of every custom EMC entry this mod wrote. Only entries that are in this
	 * ledger and still hold the recorded value are ever overwritten or removed.
	 */
	private static Map<String, Long> ledger = null;

	// Utility class, no instantiation
	private CustomEmcValues() {
	}

	/**
	 * The ledger is the only record of ownership. Without it, every entry written earlier looks
	 * hand-written and is left in place.
	 */
	private static Path ledgerPath() {
		return FMLPaths.CONFIGDIR.get().resolve("projectex-managed-emc.json");
	}

	/**
	 * Loaded once per run. A missing, unreadable or malformed file, or one holding JSON null,
	 * gives an empty ledger.
	 */
	private static void loadLedger() {
		if (ledger != null) {
			return;
		}
		try {
			if (Files.exists(ledgerPath())) {
				ledger = GSON.fromJson(Files.readString(ledgerPath()), new TypeToken<LinkedHashMap<String, Long>>() {
				}.getType());
			}
		} catch (IOException | RuntimeException ignored) {
		}
		if (ledger == null) {
			ledger = new LinkedHashMap<>();
		}
	}

	/**
	 * Write failures are ignored, so the ledger then survives only in memory for this run.
	 */
	private static void saveLedger() {
		try {
			Files.writeString(ledgerPath(), GSON.toJson(ledger));
		} catch (IOException ignored) {
		}
	}

	private static String idOf(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).toString();
	}

	/**
	 * Write/update an entry this mod owns. Hand-written entries (not in our ledger) are left
	 * untouched.
	 *
	 * @return true iff the file was modified
	 */
	private static boolean writeManaged(Item item, long value) {
		NSSItem nss = NSSItem.createItem(item);
		String id = idOf(item);
		Object2LongSortedMap<NSSItem> entries = CustomEMCParser.currentEntries.entries();

		// Rules: an entry in the file but not in the ledger, or whose value differs from the
		// ledger, is not ours; an entry absent from the file is always written and claimed.
		boolean present = entries.containsKey(nss);
		Long ours = ledger.get(id);

		if (present && ours == null) {
			// Hand-written entry - not our business.
			return false;
		}
		// ours cannot be null here, because the case of a present entry with no ledger record
		// already returned.
		if (present && ours.longValue() != entries.getLong(nss)) {
			// Ledger out of sync with the file (edited by hand) - leave it alone.
			return false;
		}

		if (present && entries.getLong(nss) == value) {
			// Already up to date.
			ledger.put(id, value);
			return false;
		}

		CustomEMCParser.addToFile(nss, value);
		ledger.put(id, value);
		return true;
	}

	/**
	 * Remove an entry this mod owns. Hand-written entries and owned entries whose value was
	 * changed by hand are left untouched.
	 *
	 * @return true iff the file was modified
	 */
	private static boolean removeManaged(Item item) {
		NSSItem nss = NSSItem.createItem(item);
		String id = idOf(item);
		Object2LongSortedMap<NSSItem> entries = CustomEMCParser.currentEntries.entries();

		// Only an entry that is in both the ledger and the file with the same value is removed.
		Long ours = ledger.get(id);
		if (ours == null) {
			return false;
		}
		if (!entries.containsKey(nss)) {
			// Already gone.
			ledger.remove(id);
			return false;
		}
		if (entries.getLong(nss) != ours.longValue()) {
			// Edited by hand - leave it.
			return false;
		}

		// The ledger record is dropped even if removeFromFile reports nothing removed.
		boolean removed = CustomEMCParser.removeFromFile(nss);
		ledger.remove(id);
		return removed;
	}

	// Owned entries are removed by ledger id; if the item is no longer registered only the
	// ledger entry is dropped.
	private static boolean removeManagedById(String id) {
		// tryParse returns null for a malformed id, which is handled like an unregistered item.
		ResourceLocation rl = ResourceLocation.tryParse(id);
		if (rl != null && BuiltInRegistries.ITEM.containsKey(rl)) {
			return removeManaged(BuiltInRegistries.ITEM.get(rl));
		}
		ledger.remove(id);
		return false;
	}

	/**
	 * Defaults to enabled when no mapper has been constructed yet or the config lookup throws.
	 */
	public static boolean tweaksEnabled() {
		ProjectEXEMCMapper mapper = ProjectEXEMCMapper.INSTANCE;
		if (mapper == null) {
			return true;
		}
		try {
			return MappingConfig.isEnabled(mapper);
		} catch (RuntimeException e) {
			return true;
		}
	}

	public static void onServerStarted(ServerStartedEvent evt) {
		MinecraftServer server = evt.getServer();
		if (CustomEMCParser.currentEntries == null) {
			// Custom EMC entries haven't been loaded yet
			CustomEMCParser.init(server.registryAccess());
		}
		loadLedger();

		// With the tweaks off, undo everything previous runs wrote.
		if (!tweaksEnabled()) {
			boolean changed = false;
			// Iterates over a copy because removeManagedById removes ledger keys.
			for (String id : new ArrayList<>(ledger.keySet())) {
				if (removeManagedById(id)) {
					changed = true;
				}
			}
			if (changed) {
				flushAndRemap(server);
			}
			// Saved even when the file was unchanged, so dropped stale ids are persisted.
			saveLedger();
			return;
		}

		RecipeManager rm = server.getRecipeManager();
		RegistryAccess ra = server.registryAccess();
		var emc = IEMCProxy.INSTANCE;

		// Remove owned entries for all fortune ores, their drops and ingots, so the
		// following steps read freshly mapped values. removeManaged is a no-op for items we
		// don't own.
		boolean cleaned = false;
		for (Map.Entry<Item, OreDrop> fortuneEntry : FORTUNE_ORES.entrySet()) {
			OreDrop info = fortuneEntry.getValue();
			if (removeManaged(fortuneEntry.getKey())) {
				cleaned = true;
			}
			if (removeManaged(info.drop())) {
				cleaned = true;
			}
			if (info.ingotPin() != null && removeManaged(info.ingotPin())) {
				cleaned = true;
			}
		}
		// Each flushAndRemap makes the EMC proxy reflect the file. Later steps read values through
		// the proxy, so every step needs the previous step's writes remapped first.
		if (cleaned) {
			flushAndRemap(server);
		}

		// Fallback values: items that a crafting recipe outputs get no fallback entry,
		// a stale owned one is removed.
		boolean valuesModified = false;
		for (Map.Entry<Item, Long> entry : FALLBACK_VALUES.entrySet()) {
			Item item = entry.getKey();
			long fallback = entry.getValue();

			var key = BuiltInRegistries.ITEM.getKey(item);
			if (key == null) {
				continue;
			}

			// Only CRAFTING recipes count; a smelting output still gets its fallback.
			if (recipeExistsFor(rm, ra, item)) {
				if (removeManaged(item)) {
					valuesModified = true;
				}
				continue;
			}

			// Recipe-less item: write/update the fallback value.
			if (writeManaged(item, fallback)) {
				valuesModified = true;
			}
		}
		if (valuesModified) {
			flushAndRemap(server);
		}

		// The smelting equation, then the fortune ore economy.
		if (applySmeltingEquation(rm, ra, emc)) {
			flushAndRemap(server);
		}
		if (applyFortuneOreEmcs(emc)) {
			flushAndRemap(server);
		}

		saveLedger();
	}

	/**
	 * Writes pending parser entries to the file, then rebuilds all EMC mappings.
	 */
	private static void flushAndRemap(MinecraftServer server) {
		CustomEMCParser.flush(server.registryAccess());
		EMCMappingHandler.map(server.getServerResources().managers(), server.registryAccess(), server.getResourceManager());
	}

	/**
	 * Assign EMC to fortune ores and their drops/ingots.
	 *
	 * <p>Type A: ingot keeps its current EMC, ore = ingot/2, drop = ore/maxFortuneDrops.
	 * <p>Type C: ingot keeps its current EMC, ore = ingot/2, the drop is not written.
	 * <p>Type B: drop keeps its current EMC, ore = drop/2.
	 *
	 * <p>Entries are skipped when the ingot or drop has no EMC.
	 */
	private static boolean applyFortuneOreEmcs(IEMCProxy emc) {
		boolean modified = false;

		for (Map.Entry<Item, OreDrop> fortuneEntry : FORTUNE_ORES.entrySet()) {
			Item ore = fortuneEntry.getKey();
			OreDrop info = fortuneEntry.getValue();
			var oreKey = BuiltInRegistries.ITEM.getKey(ore);
			var dropKey = BuiltInRegistries.ITEM.getKey(info.drop());
			if (oreKey == null || dropKey == null) {
				continue;
			}

			if (info.hasIngot()) {
				Item ingot = info.ingotPin();
				long ingotEmc = emc.getValue(ingot);
				if (ingotEmc <= 0) {
					continue;
				}
				// Example: an ingot at 256 gives an ore at 128. Type A then gives a raw drop of
				// 128 / 4 = 32, or 128 / 20 = 6 with copper's divisor. max(1, …) keeps an ingot
				// worth 1 from producing a zero ore.
				long oreEmc = Math.max(1L, ingotEmc / 2L);
				// Pin the ingot at its current value.
				if (writeManaged(ingot, ingotEmc)) {
					modified = true;
				}
				// Type A — drop gets ore/maxFortuneDrops.
				if (info.overrideDrop()) {
					// Integer division floors, so drops can lose value; the floor is 1.
					long rawEmc = Math.max(1L, oreEmc / info.maxFortuneDrops());
					if (writeManaged(info.drop(), rawEmc)) {
						modified = true;
					}
				}
				// Type C — the drop is left untouched.
				if (writeManaged(ore, oreEmc)) {
					modified = true;
				}
			} else {
				// Type B — drop is the fixed anchor, ore is derived from it.
				long dropEmc = emc.getValue(info.drop());
				if (dropEmc <= 0) {
					continue;
				}
				// Example: a drop at 8192 gives an ore at 4096.
				long oreEmc = Math.max(1L, dropEmc / 2L);
				// Pin the drop at its current value.
				if (writeManaged(info.drop(), dropEmc)) {
					modified = true;
				}
				if (writeManaged(ore, oreEmc)) {
					modified = true;
				}
			}
		}

		return modified;
	}

	/**
	 * Applies the smelting-time equation to every vanilla minecraft smelting recipe, with
	 * multiplier = max(1, cookingTime / 20 / 5):
	 *
	 * <p>Forward (some input has EMC): output = lowest input EMC × multiplier.
	 *
	 * <p>Backward (no input has EMC, output has): every input without a value gets
	 * round(output / multiplier).
	 *
	 * <p>If several recipes produce a value for the same item, the lowest one is used.
	 */
	private static boolean applySmeltingEquation(RecipeManager rm, RegistryAccess ra, IEMCProxy emc) {
		// Batch writes to avoid mutating CustomEMCParser during iteration.
		Map<Item, Long> forwardWrites = new LinkedHashMap<>();
		Map<Item, Long> backDeriveWrites = new LinkedHashMap<>();

		for (RecipeHolder<SmeltingRecipe> holder : rm.getAllRecipesFor(RecipeType.SMELTING)) {
			// Only vanilla-namespace smelting recipes are read.
			if (!"minecraft".equals(holder.id().getNamespace())) {
				continue;
			}
			SmeltingRecipe recipe = holder.value();

			ItemStack output = recipe.getResultItem(ra);
			if (output.isEmpty()) {
				continue;
			}
			Item outputItem = output.getItem();
			long outputEmc = emc.getValue(outputItem);

			NonNullList<Ingredient> ingredients = recipe.getIngredients();
			if (ingredients.isEmpty()) {
				continue;
			}
			// Only the first ingredient's alternatives are considered.
			ItemStack[] candidates = ingredients.get(0).getItems();
			if (candidates.length == 0) {
				continue;
			}
			// Integer division on ticks: 200 ticks gives 200 / 20 / 5 = 2, and anything under 200
			// ticks gives 1.
			int multiplier = Math.max(1, recipe.getCookingTime() / 20 / 5);
			// What the backward pass gives an input of this output.
			long newInputEmc = Math.round((double) outputEmc / multiplier);

			// Forward: find the lowest known input EMC. A value this class back-derived from this
			// output on an earlier run is not known, so a restart leaves the output as it is.
			long minInputEmc = Long.MAX_VALUE;
			for (ItemStack candidate : candidates) {
				long v = emc.getValue(candidate.getItem());
				boolean backDerived = v == newInputEmc && Long.valueOf(v).equals(ledger.get(idOf(candidate.getItem())));
				if (v > 0 && v < minInputEmc && !backDerived) {
					minInputEmc = v;
				}
			}

			if (minInputEmc < Long.MAX_VALUE) {
				long newOutputEmc = minInputEmc * multiplier;
				// When several recipes give the same output, the lowest value wins.
				forwardWrites.merge(outputItem, newOutputEmc, Math::min);
			} else if (outputEmc > 0) {
				// Backward: all inputs unknown — derive each candidate from the output.
				if (newInputEmc > 0) {
					for (ItemStack candidate : candidates) {
						Item inputItem = candidate.getItem();
						// Don't overwrite an input that already has a value.
						if (!emc.hasValue(inputItem)) {
							backDeriveWrites.merge(inputItem, newInputEmc, Math::min);
						}
					}
				}
			}
		}

		boolean modified = false;
		// Writes happen after the recipe loop because writeManaged changes the parser's entries.
		for (Map.Entry<Item, Long> entry : forwardWrites.entrySet()) {
			if (writeManaged(entry.getKey(), entry.getValue())) {
				modified = true;
			}
		}
		for (Map.Entry<Item, Long> entry : backDeriveWrites.entrySet()) {
			if (writeManaged(entry.getKey(), entry.getValue())) {
				modified = true;
			}
		}
		return modified;
	}

	/**
	 * Scans all crafting recipes to check whether a given item is an output of any of them.
	 */
	private static boolean recipeExistsFor(RecipeManager rm, RegistryAccess ra, Item target) {
		// Any exception from getResultItem only skips that recipe.
		for (RecipeHolder<?> holder : rm.getRecipes()) {
			Recipe<?> r = holder.value();
			if (r.getType() != RecipeType.CRAFTING) {
				continue;
			}
			try {
				ItemStack result = r.getResultItem(ra);
				if (!result.isEmpty() && result.getItem() == target) {
					return true;
				}
			} catch (RuntimeException ignored) {
				// A broken recipe is skipped
			}
		}
		return false;
	}
}
