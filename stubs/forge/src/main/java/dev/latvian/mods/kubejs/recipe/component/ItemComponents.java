// Stand-in for KubeJS's ItemComponents: an ingredient ("#tag" or item) and a result stack as recipe JSON.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonObject;
import dev.latvian.mods.kubejs.item.ItemStackJS;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemComponents {
	public static final RecipeComponent INPUT = value -> {
		if (value instanceof String s && s.startsWith("#")) {
			JsonObject json = new JsonObject();
			json.addProperty("tag", s.substring(1));
			return json;
		}

		return stack(ItemStackJS.of(value));
	};

	public static final RecipeComponent OUTPUT = value -> stack(ItemStackJS.of(value));

	private static JsonObject stack(ItemStack stack) {
		JsonObject json = new JsonObject();
		json.addProperty("item", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());

		if (stack.m_41613_() > 1) {
			json.addProperty("count", stack.m_41613_());
		}

		return json;
	}
}
