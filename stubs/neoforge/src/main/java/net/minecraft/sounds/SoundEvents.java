// Stand-in for Minecraft's SoundEvents (1.21, official names): the sounds the callers play.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final Holder<SoundEvent> GENERIC_EXPLODE = sound("entity.generic.explode");
	public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = sound("item.armor.equip_diamond");
	public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = sound("item.armor.equip_netherite");
	public static final Holder<SoundEvent> UI_BUTTON_CLICK = sound("ui.button.click");

	private SoundEvents() {
	}

	private static Holder<SoundEvent> sound(String name) {
		// Makes an unregistered direct holder; Minecraft's are registry references.
		return Holder.direct(new SoundEvent(ResourceLocation.withDefaultNamespace(name)));
	}
}
