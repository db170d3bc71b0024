/*
 * Reacts to a player breaking the ancient debris ore block by choosing one of three outcomes from
 * an ability flag and the held item's enchantment. A null entity does nothing. The world and
 * coordinates are used only to spawn an experience orb. Outside the ability-flag branch, a
 * ServerPlayer additionally has the "ancient_remnants" advancement criteria awarded.
 */
package net.mcreator.overworldnetheriteore.procedures;

import net.mcreator.overworldnetheriteore.init.OverworldNetheriteOreModBlocks;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.ItemHandlerHelper;

public class AncientDebrisOreBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When this flag is set, giving the stack below is the only effect: no orb spawns and no
		// advancement is touched.
		if (entity instanceof Player _plr && _plr.m_150110_().f_35937_) {
			if (entity instanceof Player _player) {
				ItemStack _stktoadd = new ItemStack(Blocks.f_50016_).m_41777_();
				_stktoadd.m_41764_(0);
				ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
			}
		} else {
			// The test is an exact match, so level 1 takes this branch while 0 or 2 fall through
			// to the orb check. A non-living entity is tested against the ItemStack.f_41583_
			// constant instead of a held item.
			if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).getEnchantmentLevel(Enchantments.f_44985_)) == 1) {
				if (entity instanceof Player _player) {
					ItemStack _stktoadd = new ItemStack(Blocks.f_50016_).m_41777_();
					_stktoadd.m_41764_(0);
					ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
				}
			} else {
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41720_().m_8096_(OverworldNetheriteOreModBlocks.ANCIENT_DEBRIS_ORE.get().m_49966_())
						&& world instanceof ServerLevel _level) {
					// The orb is worth 2 experience, spawns at the broken block's coordinates, and
					// is created only on a ServerLevel.
					ExperienceOrb entityToSpawn = new ExperienceOrb(_level, x, y, z, 2);
					_level.m_7967_(entityToSpawn);
				}
			}
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("overworld_netherite_ore:ancient_remnants"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				// Under this check, each criterion name from the progress object is awarded in
				// turn on the player's advancement tracker.
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
		}
	}
}
