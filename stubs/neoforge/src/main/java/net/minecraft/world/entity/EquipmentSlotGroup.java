// Stand-in for Minecraft's EquipmentSlotGroup (1.21, official names): where an attribute modifier applies.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
	MAINHAND
}
