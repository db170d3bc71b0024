/*
 * Purple gem leggings: passes the leggings armor type and the given properties to
 * PurpleGemArmorBase.
 */
package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class PurpleGemLeggings extends PurpleGemArmorBase {
	public PurpleGemLeggings(Item.Properties props) {
		super(ArmorItem.Type.LEGGINGS, props);
	}
}
