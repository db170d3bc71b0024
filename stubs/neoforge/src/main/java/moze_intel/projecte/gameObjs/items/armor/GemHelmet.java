// Stand-in for ProjectE's GemHelmet (NeoForge 1.21): the gem armor's helmet piece.
package moze_intel.projecte.gameObjs.items.armor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GemHelmet extends GemArmorBase {
	public GemHelmet(Properties properties) {
		super(Type.HELMET, properties);
	}

	/**
	 * Adds no worn effects here, unlike ProjectE's gem armor.
	 */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.inventoryTick(stack, level, entity, slot, selected);
	}
}
