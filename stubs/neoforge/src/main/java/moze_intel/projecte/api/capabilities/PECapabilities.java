// Stand-in for ProjectE's PECapabilities (NeoForge 1.21): the item charge and player knowledge capabilities.
package moze_intel.projecte.api.capabilities;

import moze_intel.projecte.api.capabilities.item.IItemCharge;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class PECapabilities {
	public static final ItemCapability<IItemCharge, Void> CHARGE_ITEM_CAPABILITY = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("projecte", "charge_item"), IItemCharge.class);
	public static final EntityCapability<IKnowledgeProvider, Void> KNOWLEDGE_CAPABILITY = EntityCapability.createVoid(ResourceLocation.fromNamespaceAndPath("projecte", "knowledge"), e -> e instanceof Player ? new IKnowledgeProvider.Plain() : null);

	private PECapabilities() {
	}
}
