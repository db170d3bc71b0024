/*
 * Leggings of the cyan gem set, adding nothing beyond fixing the slot to LEGGINGS.
 */
package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class CyanGemLeggings extends CyanGemArmorBase {
	public CyanGemLeggings(Item.Properties props) {
		super(ArmorItem.Type.LEGGINGS, props);
	}
}
