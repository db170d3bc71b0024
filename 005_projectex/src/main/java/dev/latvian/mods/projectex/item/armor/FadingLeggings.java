/*
 * Leggings of the fading set, adding nothing beyond fixing the slot to LEGGINGS.
 */
package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class FadingLeggings extends FadingArmorBase {
	public FadingLeggings(Item.Properties props) {
		super(ArmorItem.Type.LEGGINGS, props);
	}
}
