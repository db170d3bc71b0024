// Stand-in for Minecraft's Attributes (1.21, official names): the attributes the callers read.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Unregistered direct holders, unlike Minecraft's registry reference holders.
 */
public final class Attributes {
	public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute("attribute.name.generic.movement_speed", 0.1D));
	public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("attribute.name.generic.attack_damage", 1D));
	public static final Holder<Attribute> STEP_HEIGHT = Holder.direct(new Attribute("attribute.name.generic.step_height", 0.6D));

	private Attributes() {
	}
}
