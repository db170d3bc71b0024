package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class LimeGemBoots extends LimeGemArmorBase {
	public LimeGemBoots(Item.Properties props) {
		super(ArmorItem.Type.BOOTS, props);
	}
}
