// Stand-in for ProjectE's PECapabilities (NeoForge 1.21): the item charge and player knowledge capabilities.
package moze_intel.projecte.api.capabilities;

import moze_intel.projecte.api.capabilities.item.IItemCharge;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.network.PacketDistributor;

public final class PECapabilities {
	public static final ItemCapability<IItemCharge, Void> CHARGE_ITEM_CAPABILITY = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("projecte", "charge_item"), IItemCharge.class);
	public static final EntityCapability<IKnowledgeProvider, Void> KNOWLEDGE_CAPABILITY = EntityCapability.createVoid(ResourceLocation.fromNamespaceAndPath("projecte", "knowledge"), PECapabilities::knowledge);

	/** A player's own; a client's player sees its server player's (as ProjectE syncs it). */
	private static IKnowledgeProvider knowledge(Entity e) {
		return e instanceof LocalPlayer ? PacketDistributor.clientConnection.get().getCapability(KNOWLEDGE_CAPABILITY) : e instanceof Player ? new IKnowledgeProvider.Plain() : null;
	}

	private PECapabilities() {
	}
}
