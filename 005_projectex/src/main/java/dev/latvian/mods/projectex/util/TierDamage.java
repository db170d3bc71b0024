package dev.latvian.mods.projectex.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Adds a tier's damage bonus to the base {@code minecraft:base_attack_damage} modifier of an
 * {@code ItemAttributeModifiers} component. The modifier id stays the same; only the numeric
 * amount changes.
 */
public final class TierDamage {
	private static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");

	private TierDamage() {
	}

	/** Returns {@code base} with {@code bonus} added to its base attack-damage modifier's amount. */
	public static ItemAttributeModifiers boost(ItemAttributeModifiers base, float bonus) {
		// A zero bonus returns the same instance without building a copy.
		if (bonus == 0f) return base;
		List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(base.modifiers().size());
		for (ItemAttributeModifiers.Entry e : base.modifiers()) {
			AttributeModifier mod = e.modifier();
			// Every entry with this id gets the bonus. If no entry matches, the result holds the
			// same entries unchanged.
			if (BASE_ATTACK_DAMAGE_ID.equals(mod.id())) {
				entries.add(new ItemAttributeModifiers.Entry(
						e.attribute(),
						new AttributeModifier(mod.id(), mod.amount() + bonus, mod.operation()),
						e.slot()
				));
			} else {
				entries.add(e);
			}
		}
		// The tooltip flag is carried over from the base component.
		return new ItemAttributeModifiers(entries, base.showInTooltip());
	}
}
