// Stand-in for KubeJS's ItemStackJS: turns what a script gives ("minecraft:stick", "2x minecraft:stick")
// into an ItemStack, looking the id up in the item registry.
package dev.latvian.mods.kubejs.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemStackJS {
	private static final Pattern COUNT = Pattern.compile("(\\d+)x\\s+(.+)");

	public static ItemStack of(Object o) {
		String id = o.toString().trim();
		int count = 1;
		Matcher m = COUNT.matcher(id);

		if (m.matches()) {
			count = Integer.parseInt(m.group(1));
			id = m.group(2);
		}

		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));

		if (item == null) {
			throw new IllegalArgumentException("Unknown item: " + id);
		}

		return new ItemStack(item, count);
	}
}
