package dev.latvian.mods.projectex.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The boots' Step Assist switch, on while unset. Worn boots with it on raise step height by 0.4 (a full block).
 */
public final class StepAssist {
	public static final String TAG = "StepAssist";
	private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("projectex", "step_assist");

	private StepAssist() {
	}

	public static boolean isOn(ItemStack boots) {
		var tag = StackNbt.get(boots);
		return tag == null || !tag.contains(TAG) || tag.getBoolean(TAG);
	}

	public static void toggle(ItemStack boots) {
		boolean on = !isOn(boots);
		StackNbt.update(boots, tag -> tag.putBoolean(TAG, on));
	}

	/** Adds the modifier while the worn boots have the switch on, and removes it otherwise (also once they are taken off). */
	public static void onPlayerTick(PlayerTickEvent.Post evt) {
		var attr = evt.getEntity().getAttribute(Attributes.STEP_HEIGHT);
		var boots = evt.getEntity().getItemBySlot(EquipmentSlot.FEET);

		if (attr == null) {
			return;
		} else if (!BootsSpeedRamp.isPEBoots(boots.getItem()) || !isOn(boots)) {
			attr.removeModifier(ID);
		} else if (attr.getModifier(ID) == null) {
			attr.addTransientModifier(new AttributeModifier(ID, 0.4D, AttributeModifier.Operation.ADD_VALUE));
		}
	}
}
