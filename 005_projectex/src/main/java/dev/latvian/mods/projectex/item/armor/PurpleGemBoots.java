package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class PurpleGemBoots extends PurpleGemArmorBase {
	public PurpleGemBoots(Item.Properties props) {
		super(ArmorItem.Type.BOOTS, props);
	}
}
