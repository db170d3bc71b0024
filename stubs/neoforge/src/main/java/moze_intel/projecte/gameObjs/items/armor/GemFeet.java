// Stand-in for ProjectE's GemFeet (NeoForge 1.21): the gem armor's boots piece.
package moze_intel.projecte.gameObjs.items.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GemFeet extends GemArmorBase {
	public GemFeet(Properties properties) {
		super(Type.BOOTS, properties);
	}

	/**
	 * Adds no worn effects here, unlike ProjectE's gem armor.
	 */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.inventoryTick(stack, level, entity, slot, selected);
	}
}
