// Stand-in for Minecraft's EquipmentSlot (1.21, official names): hands and armor slots, with the
// armor slots' index into the inventory's armor list.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND(-1),
	OFFHAND(-1),
	FEET(0),
	LEGS(1),
	CHEST(2),
	HEAD(3),
	BODY(-1);

	private final int armorIndex;

	EquipmentSlot(int armorIndex) {
		this.armorIndex = armorIndex;
	}

	/** Index into {@code Inventory.armor}; -1 for the other slots. */
	public int getIndex() {
		return armorIndex;
	}
}
