// Stand-in for Minecraft's DamageSources (1.21, official names): makes the damage sources the callers use.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	/**
	 * One shared instance; Minecraft builds DamageSources per level from its registry access.
	 */
	public static final DamageSources INSTANCE = new DamageSources();

	public static final Holder<DamageType> PLAYER_ATTACK = Holder.direct(new DamageType("player", Set.of()));
	public static final Holder<DamageType> ON_FIRE = Holder.direct(new DamageType("onFire", Set.of(DamageTypeTags.IS_FIRE, DamageTypeTags.BYPASSES_ARMOR)));
	public static final Holder<DamageType> FALL = Holder.direct(new DamageType("fall", Set.of(DamageTypeTags.IS_FALL, DamageTypeTags.BYPASSES_ARMOR)));
	public static final Holder<DamageType> FALLING_BLOCK = Holder.direct(new DamageType("fallingBlock", Set.of(DamageTypeTags.DAMAGES_HELMET)));

	public DamageSource playerAttack(Player player) {
		return new DamageSource(PLAYER_ATTACK, player);
	}
}
