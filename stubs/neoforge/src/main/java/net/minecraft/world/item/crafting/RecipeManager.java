// Stand-in for Minecraft's RecipeManager (1.21, official names): the server's recipes, read from
// the data folders' recipe/*.json files as the server does.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class RecipeManager {
	private static final Logger LOGGER = LogUtils.getLogger();
	/** Recipe JSON "type" -> reader; other programs (Avaritia) add theirs. */
	public static final Map<String, Function<JsonObject, Recipe<?>>> READERS = new LinkedHashMap<>();

	static {
		READERS.put("minecraft:crafting_shaped", RecipeManager::shaped);
		READERS.put("minecraft:crafting_shapeless", json -> new ShapelessRecipe(ingredients(json.getAsJsonArray("ingredients")), result(json.get("result"))));
		// The experience value in the JSON is not read, unlike the game's smelting recipe, which
		// keeps it.
		READERS.put("minecraft:smelting", json -> new SmeltingRecipe(ingredient(json.get("ingredient")), result(json.get("result")), json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200));
	}

	private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

	public Collection<RecipeHolder<?>> getRecipes() {
		return recipes.values();
	}

	public void add(RecipeHolder<?> holder) {
		recipes.put(holder.id(), holder);
	}

	@SuppressWarnings("unchecked")
	public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
		var list = new ArrayList<RecipeHolder<T>>();
		for (var holder : recipes.values()) {
			if (holder.value().getType() == type) {
				list.add((RecipeHolder<T>) holder);
			}
		}
		return list;
	}

	/** Reads every {@code <ns>/recipe/<path>.json} under a data folder; unknown types are skipped, unreadable recipes logged and skipped. */
	public void load(Path dataDir) {
		if (!Files.isDirectory(dataDir)) {
			return;
		}

		try (Stream<Path> namespaces = Files.list(dataDir)) {
			for (Path ns : namespaces.sorted().toList()) {
				Path dir = ns.resolve("recipe");

				if (!Files.isDirectory(dir)) {
					continue;
				}

				try (Stream<Path> files = Files.walk(dir)) {
					for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
						String path = dir.relativize(file).toString().replace('\\', '/');
						var id = ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), path.substring(0, path.length() - 5));

						try {
							// NeoForge load conditions in the JSON are not checked here, unlike
							// NeoForge, which skips a recipe whose conditions fail.
							var json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
							var reader = READERS.get(ResourceLocation.parse(json.get("type").getAsString()).toString());

							// A type with no reader is skipped without any log line, unlike the
							// game, where an unknown recipe type fails to parse and is logged as
							// an error.
							if (reader != null) {
								add(new RecipeHolder<>(id, reader.apply(json)));
							}
						} catch (RuntimeException e) {
							LOGGER.error("Parsing error loading recipe {}", id, e);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Recipe<?> shaped(JsonObject json) {
		var pattern = json.getAsJsonArray("pattern");
		var key = json.getAsJsonObject("key");
		int height = pattern.size();
		// The width comes from the first row, and the pattern is kept as written. The game trims
		// blank edge rows and columns, and rejects rows of unequal length and keys not used in the
		// pattern.
		int width = pattern.get(0).getAsString().length();
		var ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);

		for (int y = 0; y < height; y++) {
			String row = pattern.get(y).getAsString();
			for (int x = 0; x < width; x++) {
				char c = row.charAt(x);
				ingredients.set(x + y * width, c == ' ' ? Ingredient.EMPTY : ingredient(key.get(String.valueOf(c))));
			}
		}

		return new ShapedRecipe(width, height, ingredients, result(json.get("result")));
	}

	public static NonNullList<Ingredient> ingredients(JsonArray array) {
		// No bounds are checked, unlike the game, which rejects a shapeless recipe with no
		// ingredients or more than nine.
		var list = NonNullList.<Ingredient>create();
		array.forEach(e -> list.add(ingredient(e)));
		return list;
	}

	/** {"item": id}, {"tag": id} (the item tag's members) or a list of these. */
	public static Ingredient ingredient(JsonElement json) {
		var stacks = new ArrayList<ItemStack>();
		var parts = json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json);

		for (var part : parts) {
			var o = part.getAsJsonObject();

			if (o.has("item")) {
				stacks.add(new ItemStack(item(o.get("item").getAsString())));
			} else if (o.has("tag")) {
				var tag = TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString()));
				for (Item item : BuiltInRegistries.ITEM) {
					if (BuiltInRegistries.ITEM.isInTag(tag, item)) {
						stacks.add(new ItemStack(item));
					}
				}
			}
		}

		return Ingredient.of(stacks.toArray(ItemStack[]::new));
	}

	/** {"id": id, "count": n} or a plain id. */
	public static ItemStack result(JsonElement json) {
		if (json.isJsonPrimitive()) {
			return new ItemStack(item(json.getAsString()));
		}

		var o = json.getAsJsonObject();
		// Components given in the result object are not read, unlike the game, which sets them on
		// the result stack.
		return new ItemStack(item(o.get("id").getAsString()), o.has("count") ? o.get("count").getAsInt() : 1);
	}

	private static Item item(String id) {
		var item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));

		if (item == null) {
			throw new IllegalArgumentException("Unknown item " + id);
		}

		return item;
	}
}
