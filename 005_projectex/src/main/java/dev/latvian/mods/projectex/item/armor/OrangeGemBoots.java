package dev.latvian.mods.projectex.item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class OrangeGemBoots extends OrangeGemArmorBase {
	public OrangeGemBoots(Item.Properties props) {
		super(ArmorItem.Type.BOOTS, props);
	}
}
