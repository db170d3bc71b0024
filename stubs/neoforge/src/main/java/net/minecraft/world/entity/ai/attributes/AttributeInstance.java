// Stand-in for Minecraft's AttributeInstance (1.21, official names): an entity's attribute with its
// modifiers by id, and the value they give.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
	private final double baseValue;
	private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Holder<Attribute> attribute) {
		this.baseValue = attribute.value().defaultValue();
	}

	@Nullable
	public AttributeModifier getModifier(ResourceLocation id) {
		return modifiers.get(id);
	}

	/** Throws when a modifier with the same id is already there. */
	public void addTransientModifier(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
	}

	/** Takes the other's modifiers (as a client's copy of the attribute is synced). */
	public void replaceFrom(AttributeInstance other) {
		modifiers.clear();
		modifiers.putAll(other.modifiers);
	}

	public void removeModifier(ResourceLocation id) {
		modifiers.remove(id);
	}

	/** Base, plus ADD_VALUE, times (1 + sum of ADD_MULTIPLIED_BASE), times each (1 + ADD_MULTIPLIED_TOTAL). */
	public double getValue() {
		double v = baseValue;
		for (var m : modifiers.values()) {
			if (m.operation() == AttributeModifier.Operation.ADD_VALUE) v += m.amount();
		}
		double r = v;
		for (var m : modifiers.values()) {
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) r += v * m.amount();
		}
		for (var m : modifiers.values()) {
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) r *= 1 + m.amount();
		}
		return r;
	}
}
