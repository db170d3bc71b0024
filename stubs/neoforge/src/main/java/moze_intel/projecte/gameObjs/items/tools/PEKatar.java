// Stand-in for ProjectE's PEKatar (NeoForge 1.21): a chargeable katar with a mode, both read from the stack,
// and a base attack damage modifier of 12.
package moze_intel.projecte.gameObjs.items.tools;

import java.util.List;

import moze_intel.projecte.api.capabilities.item.IItemCharge;
import moze_intel.projecte.gameObjs.registries.PEDataComponentTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Only charge, mode and attack damage are kept; ProjectE's katar also has area attacks and tool
 * abilities.
 */
public class PEKatar extends Item implements IItemCharge {
	private final int numCharges;

	public PEKatar(int numCharges, Properties properties) {
		super(properties.stacksTo(1));
		this.numCharges = numCharges;
	}

	@Override
	public int getCharge(ItemStack stack) {
		Integer charge = stack.get(PEDataComponentTypes.CHARGE);
		return charge == null ? 0 : Math.min(charge, numCharges);
	}

	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
		return new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(ResourceLocation.withDefaultNamespace("base_attack_damage"), 12, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)), true);
	}

	public KatarMode getMode(ItemStack stack) {
		Integer mode = stack.get(PEDataComponentTypes.KATAR_MODE);
		return mode == null ? KatarMode.SLAY_HOSTILE : KatarMode.values()[Math.floorMod(mode, KatarMode.values().length)];
	}

	public enum KatarMode {
		SLAY_HOSTILE,
		SLAY_ALL
	}
}
