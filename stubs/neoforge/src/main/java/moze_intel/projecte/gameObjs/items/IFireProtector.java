// Stand-in for ProjectE's IFireProtector (NeoForge 1.21): an item that may keep fire off its wearer.
package moze_intel.projecte.gameObjs.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IFireProtector {
	boolean canProtectAgainstFire(ItemStack stack, Player player);
}
