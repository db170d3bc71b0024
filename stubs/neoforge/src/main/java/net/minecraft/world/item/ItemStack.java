// Stand-in for Minecraft's ItemStack (1.21, official names) with NeoForge's stack extension
// (getBurnTime, getCapability): an item, a count and the components set on it.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.capabilities.ItemCapability;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	/** Saves item id and count; an empty stack as {"count":0}. */
	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(stack -> {
		// Components are not written, unlike the game's codec, which also saves a stack's
		// components; a stack read back here has none.
		var json = new JsonObject();
		if (!stack.isEmpty()) {
			json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		}
		json.addProperty("count", stack.getCount());
		return json;
	}, json -> {
		var o = json.getAsJsonObject();
		int count = o.get("count").getAsInt();
		return count <= 0 || !o.has("id") ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("id").getAsString())), count);
	});

	/** Count, then (when not empty) the item id and the network-synchronized components. */
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
		// The item goes out as its resource location and only the components present on the stack
		// are written. The game instead sends the item's numeric registry id and a patch of added
		// and removed components.
		if (stack.isEmpty()) {
			buf.writeVarInt(0);
			return;
		}

		buf.writeVarInt(stack.getCount());
		buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()));
		var synced = stack.components.entrySet().stream().filter(e -> e.getKey().streamCodec() != null).toList();
		buf.writeVarInt(synced.size());

		for (var e : synced) {
			buf.writeResourceLocation(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()));
			encodeComponent(buf, e.getKey(), e.getValue());
		}
	}, buf -> {
		int count = buf.readVarInt();

		if (count <= 0) {
			return EMPTY;
		}

		var stack = new ItemStack(BuiltInRegistries.ITEM.get(buf.readResourceLocation()), count);

		for (int i = buf.readVarInt(); i > 0; i--) {
			var type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(buf.readResourceLocation());
			stack.components.put(type, type.streamCodec().decode(buf));
		}

		return stack;
	});

	public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of((buf, list) -> {
		buf.writeVarInt(list.size());
		list.forEach(s -> OPTIONAL_STREAM_CODEC.encode(buf, s));
	}, buf -> {
		int n = buf.readVarInt();
		var list = new ArrayList<ItemStack>(n);
		for (int i = 0; i < n; i++) {
			list.add(OPTIONAL_STREAM_CODEC.decode(buf));
		}
		return list;
	});

	@SuppressWarnings("unchecked")
	private static <T> void encodeComponent(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
		((StreamCodec<RegistryFriendlyByteBuf, T>) type.streamCodec()).encode(buf, (T) value);
	}

	@Nullable
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int n) {
		count += n;
	}

	public void shrink(int n) {
		count -= n;
	}

	/**
	 * Reads only the item's default, unlike the game, where a max stack size component set on the
	 * stack takes precedence.
	 */
	public int getMaxStackSize() {
		return getItem().getDefaultMaxStackSize();
	}

	public boolean is(Item item) {
		return getItem() == item;
	}

	public boolean is(TagKey<Item> tag) {
		return BuiltInRegistries.ITEM.isInTag(tag, getItem());
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int count) {
		if (isEmpty()) {
			return EMPTY;
		}

		var copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	public DataComponentPatch getComponentsPatch() {
		return DataComponentPatch.of(components);
	}

	public void applyComponents(DataComponentPatch patch) {
		components.putAll(patch.values());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && a.components.equals(b.components);
	}

	public boolean isFoil() {
		return getItem().isFoil(this);
	}

	public int getBurnTime(@Nullable RecipeType<?> recipeType) {
		return isEmpty() ? 0 : getItem().getBurnTime(this, recipeType);
	}

	@Nullable
	public <T> T getCapability(ItemCapability<T, Void> capability) {
		return capability.getCapability(this);
	}

	/**
	 * Always the item's translated name, unlike the game, where a custom name or item name
	 * component on the stack is shown instead.
	 */
	public Component getHoverName() {
		return Component.translatable(getItem().getDescriptionId());
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components);
	}
}
