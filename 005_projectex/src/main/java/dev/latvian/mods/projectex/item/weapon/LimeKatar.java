/*
 * A katar built on PEKatar with 4 passed to its constructor. Its default attribute modifiers are
 * the parent's, run through TierDamage.boost with 6.
 */
package dev.latvian.mods.projectex.item.weapon;

import dev.latvian.mods.projectex.util.TierDamage;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class LimeKatar extends PEKatar {
	public LimeKatar(Item.Properties props) {
		super(4, props);
	}

	@Override
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return TierDamage.boost(super.getDefaultAttributeModifiers(stack), 6F);
	}
}
