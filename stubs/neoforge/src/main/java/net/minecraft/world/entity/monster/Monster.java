// Stand-in for Minecraft's Monster (1.21, official names): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
	public Monster(Level level) {
		super(EntityType.MOB, level);
	}
}
