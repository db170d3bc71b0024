/*
 * Checks server and client behaviour of the gem armor and katar sets on one shared overworld.
 * Pieces are worn by joining players at a separate x per test, so mobs, explosions and particles
 * from one test stay out of another's range. Keys pressed on the host act for the last joined
 * player and reach UseAbilityPacket and related packets. Results are read from damage taken
 * (lastHurt), the level's recorded explosions and particles, effects, attributes and the client
 * player's motion.
 */
package dev.latvian.mods.projectex;

import dev.latvian.mods.projectex.net.*;
import dev.latvian.mods.projectex.util.AbilityScale;
import dev.latvian.mods.projectex.util.BootsSpeedRamp;

import java.nio.file.Path;
import java.util.Map;

import moze_intel.projecte.gameObjs.items.tools.PEKatar;
import moze_intel.projecte.gameObjs.registries.PEDamageTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.neoforge.NeoForgeHost;

import static moze_intel.projecte.gameObjs.registries.PEDataComponentTypes.*;
import static net.minecraft.world.damagesource.DamageSources.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

// Keys press as the last joined player; each test has its own x. Blue gem shares: 3, 8, 6, 3 / 20.
class GemArmorAbilitiesTest {
	@TempDir
	static Path dir;
	static NeoForgeHost host;
	static ServerLevel level;

	@BeforeAll
	static void start() {
		host = NeoForgeHost.load(Dist.CLIENT);
		host.setup();
		level = host.startServer(dir.resolve("world"), dir.resolve("config")).overworld();
	}

	static ItemStack stack(String id) {
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("projectex:" + id)));
	}

	static ServerPlayer wearing(int x, String... ids) {
		var p = host.joinPlayer(x, 64, 0);
		for (var id : ids) {
			var s = stack(id);
			// Each id must name an ArmorItem, whose own slot decides where it is worn.
			p.setItemSlot(((ArmorItem) s.getItem()).getEquipmentSlot(), s);
		}
		return p;
	}

	static LivingEntity mob(double x) {
		return mob(new Monster(level), x);
	}

	static LivingEntity mob(LivingEntity m, double x) {
		m.setPos(x, 64, 0);
		level.addFreshEntity(m);
		return m;
	}

	static float hit(LivingEntity e, Holder<DamageType> type, float amount) {
		// Health is reset first so earlier hits in the same test cannot cap the damage. The source
		// has no entity, only the damage type.
		e.setHealth(e.getMaxHealth());
		e.hurt(new DamageSource(type, null), amount);
		return e.lastHurt;
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++) {
			host.tickLevel(level);
		}
	}

	static float blast() {
		// Reads the most recent explosion, so call it right after the key press under test.
		return level.explosions.get(level.explosions.size() - 1).radius();
	}

	static String message(ServerPlayer p) {
		return p.messages.get(p.messages.size() - 1).text().getString();
	}

	static void lookDown(ServerPlayer p) {
		// A pitch of 90 faces straight down, and the block placed below the feet gives the
		// downward look a target to hit.
		p.setXRot(90);
		level.setBlock(BlockPos.containing(p.getX(), 62, 0), BuiltInRegistries.BLOCK.get(ResourceLocation.parse("projectex:fuel_block_0")).defaultBlockState(), 3);
	}

	@Test
	void damageCapsPerSetAndSlotAndFullSetReduction() {
		var p = wearing(0, "blue_gem_boots");
		// Even one piece cuts fall and attack damage. With the full blue set, a normal player
		// attack does nothing, but the bypass-armor type still deals all 100.
		assertEquals(355, hit(p, FALL, 400), 1e-3);
		assertEquals(9835, hit(p, PLAYER_ATTACK, 10000), 1e-2);
		p = wearing(0, "blue_gem_helmet");
		assertEquals(955, hit(p, FALLING_BLOCK, 1000), 1e-3);
		assertEquals(85, hit(p, ON_FIRE, 100), 1e-3);
		p = wearing(0, "blue_gem_helmet", "blue_gem_chestplate", "blue_gem_leggings", "blue_gem_boots");
		assertEquals(0, hit(p, PLAYER_ATTACK, 100), 1e-3);
		assertEquals(100, hit(p, PEDamageTypes.BYPASS_ARMOR_PLAYER_ATTACK.type(), 100), 1e-3);
		p = wearing(0, "purple_matter_helmet", "purple_matter_chestplate", "purple_matter_leggings", "purple_matter_boots");
		// The full purple matter set still lets 2 of 100 through.
		assertEquals(2, hit(p, PLAYER_ATTACK, 100), 1e-3); // 0.98
	}

	@Test
	void helmetHealsKeepsEffectsAndZaps() {
		var p = wearing(100, "blue_gem_helmet");
		p.setHealth(10);
		ticks(20);
		// Twenty ticks heal from 10 to 12. Night vision is the helmet's default until the effects
		// packet replaces it.
		assertEquals(12, p.getHealth());
		assertNotNull(p.getEffect(MobEffects.NIGHT_VISION));
		host.sendToServer(p, new SetHelmetEffectsPacket(Map.of(ResourceLocation.parse("speed"), 2)));
		ticks(1);
		assertNull(p.getEffect(MobEffects.NIGHT_VISION));
		// Level 2 speed shows as amplifier 1, and night vision is removed on the next tick.
		assertEquals(1, p.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());

		lookDown(p);
		var m = mob(100.5);
		host.pressKey(GLFW_KEY_R);
		assertEquals(3.5F, blast());
		assertEquals(50, m.lastHurt); // 14 * 3.5 + 1
		var sent = PacketDistributor.SENT_TO_CLIENTS.get(PacketDistributor.SENT_TO_CLIENTS.size() - 1).payload();
		assertEquals(0xFF3366FF, ColoredLightningPacket.COLORS.get(((ColoredLightningPacket) sent).bolt()));
		int blasts = level.explosions.size();
		ticks(29);
		host.pressKey(GLFW_KEY_R);
		// After 29 ticks the press makes no explosion, and after the 30th it makes one, so this
		// helmet's lightning cooldown is 30 ticks.
		assertEquals(blasts, level.explosions.size());
		ticks(1);
		host.pressKey(GLFW_KEY_R);
		assertEquals(blasts + 1, level.explosions.size());

		p.setItemSlot(HEAD, ItemStack.EMPTY);
		ticks(1);
		assertNull(p.getEffect(MobEffects.MOVEMENT_SPEED));
		// Logged in with the helmet and its effect on, then taken off before a tick.
		var q = wearing(150, "blue_gem_helmet");
		q.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, -1, 0, true, false));
		host.post(new PlayerEvent.PlayerLoggedInEvent(q));
		q.setItemSlot(HEAD, ItemStack.EMPTY);
		ticks(1);
		// An effect present at login but tied to a helmet removed before any tick is still cleared
		// on the first tick.
		assertNull(q.getEffect(MobEffects.NIGHT_VISION));
	}

	@Test
	void chestplateFeedsStopsFireAndSelfDestructs() {
		var p = wearing(200, "blue_gem_chestplate");
		p.getFoodData().setFoodLevel(10);
		ticks(20);
		assertEquals(12, p.getFoodData().getFoodLevel());
		assertEquals(0, hit(p, ON_FIRE, 5));
		// The second press is inside the self-destruct cooldown, so only one explosion comes from
		// the player.
		host.pressKey(GLFW_KEY_B);
		host.pressKey(GLFW_KEY_B);
		assertEquals(8.5F, blast());
		assertEquals(1, level.explosions.stream().filter(e -> e.source() == p).count());
	}

	@Test
	void leggingsShockwaveOnItsCooldownAndSlam() {
		var p = wearing(300, "blue_gem_leggings");
		var near = mob(303);
		int particles = level.particles.size();
		host.pressKey(GLFW_KEY_N);
		// The second press is inside the shockwave cooldown, so the mob is hurt only once and gets
		// 18 + 36 particles.
		host.pressKey(GLFW_KEY_N);
		assertEquals(10, near.getMaxHealth() - near.getHealth());
		assertTrue(near.getDeltaMovement().x > 0);
		assertEquals(18 + 36, level.particles.size() - particles);

		var close = mob(302);
		double y = near.getDeltaMovement().y;
		p.setShiftKeyDown(true);
		ticks(1);
		// Sneaking in the air forces a −0.9 downward speed. Landing the next tick hits the close
		// mob for 36, while the near mob only gets +0.4 upward push and no further damage.
		assertEquals(-0.9, p.getDeltaMovement().y, 1e-9);
		p.setOnGround(true);
		ticks(1);
		assertEquals(36, close.lastHurt);
		assertEquals(10, near.getMaxHealth() - near.getHealth());
		assertEquals(y + 0.4, near.getDeltaMovement().y, 1e-9);
	}

	@Test
	void bootsSpeedKeysFlightStepAssistClientMovementAndFov() {
		var p = wearing(400, "fading_boots");
		host.pressKey(GLFW_KEY_M);
		assertEquals("Speed: 1× (1/12)", message(p));
		host.pressKey(GLFW_KEY_COMMA);
		// Forty-one ticks at 0.2 blocks each keep the player moving, so auto mode ramps the speed
		// modifier to 1. Step height reads 1.0 with Step Assist on.
		for (int i = 0; i <= 40; i++) {
			p.setPos(400 + i * 0.2, 64, 0);
			ticks(1);
		}
		assertEquals(1, p.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(BootsSpeedRamp.RAMP_ID).amount());
		assertEquals(0.25F, p.getAbilities().getFlyingSpeed());
		assertEquals(1.0, p.getAttribute(Attributes.STEP_HEIGHT).getValue(), 1e-9);
		// The client's player, with the server's boots (now at 2x) and ramp step: lift, air boost facing west, glide; the FOV.
		host.pressKey(GLFW_KEY_M);
		var client = Minecraft.getInstance().player;
		var jump = Minecraft.getInstance().options.keyJump;
		jump.setDown(true);
		host.clientTick();
		jump.setDown(false);
		client.zza = 1;
		// A yaw of 90 faces west, so the air boost gives negative x motion. The jump tick before
		// it gives the 0.1 lift.
		client.setYRot(90);
		host.clientTick();
		assertEquals(-0.156, client.getDeltaMovement().x, 1e-3);
		assertEquals(0.1, client.getDeltaMovement().y, 1e-9);
		client.zza = 0;
		client.setDeltaMovement(new Vec3(0, -1, 0));
		host.clientTick();
		assertEquals(-0.95, client.getDeltaMovement().y, 1e-9);
		client.setSprinting(true);
		client.setItemSlot(MAINHAND, new ItemStack(Items.BOW));
		client.startUsingItem(InteractionHand.MAIN_HAND);
		for (int i = 0; i < 10; i++) {
			host.clientTick();
		}
		// The field of view combines sprinting, the boots and bow draw into one multiplier.
		assertEquals(1.05F * 1.1F * 0.9625F, client.getFieldOfViewModifier(), 1e-6);

		host.sendToServer(p, new MagentaArmorTogglePacket(MagentaArmorTogglePacket.STEP_ASSIST));
		ticks(1);
		// Turning Step Assist off drops step height to 0.6, the value without the extra 0.4.
		assertEquals(0.6, p.getAttribute(Attributes.STEP_HEIGHT).getValue(), 1e-9);
	}

	@Test
	void katarSweepsWithinChargeReachForTierDamage() {
		var p = wearing(500);
		var katar = stack("blue_katar");
		katar.set(CHARGE, 2);
		p.setItemSlot(MAINHAND, katar);
		var in = mob(505);
		var animal = mob(new LivingEntity(EntityType.MOB, level), 503);
		ticks(5);
		host.pressKey(GLFW_KEY_V);
		// At charge 2 the mob 5 blocks away is in reach and takes 1750. The plain LivingEntity is
		// skipped in mode 0.
		assertEquals(1750, in.lastHurt);
		assertEquals(0, animal.lastHurt);
		// The key is dead until the attack charge recovers (5 ticks).
		katar.set(KATAR_MODE, 1);
		ticks(4);
		// Four ticks after the swing the attack charge is not back, so the press does nothing. One
		// more tick and mode 1 also hits the plain entity.
		host.pressKey(GLFW_KEY_V);
		assertEquals(0, animal.lastHurt);
		ticks(1);
		host.pressKey(GLFW_KEY_V);
		assertEquals(1750, animal.lastHurt);
		ticks(5);
		p.setPos(550, 64, 0);
		host.pressKey(GLFW_KEY_V);
		// With nothing in reach, the press leaves the attack charge full.
		assertEquals(1F, p.getAttackStrengthScale(0));
		assertEquals(12 + 3, ((PEKatar) katar.getItem()).getDefaultAttributeModifiers(katar).modifiers().get(0).modifier().amount());
	}

	@Test
	void abilityScalesShrinkLightningNovaShockwaveAndKatar() {
		var p = wearing(600, "blue_gem_helmet", "blue_gem_leggings");
		var chest = stack("blue_gem_chestplate");
		p.setItemSlot(MAINHAND, stack("blue_katar"));
		p.getItemBySlot(MAINHAND).set(CHARGE, 2);
		// No chestplate is worn yet, so this nova scale is not stored, and the chestplate put on
		// next still reads 1.
		host.sendToServer(p, new SetAbilityScalePacket(1, 0.5F)); // no chestplate
		p.setItemSlot(CHEST, chest);
		assertEquals(1F, AbilityScale.get(chest));
		for (int kind = 0; kind < 4; kind++) {
			host.sendToServer(p, new SetAbilityScalePacket(kind, 0.5F));
		}
		lookDown(p);
		ticks(5);
		host.pressKey(GLFW_KEY_R);
		// At scale 0.5 lightning drops from 3.5 to 1.75 and self-destruct from 8.5 to 4.25.
		assertEquals(1.75F, blast());
		host.pressKey(GLFW_KEY_B);
		assertEquals(4.25F, blast());
		var in = mob(602.5);
		var out = mob(604);
		host.pressKey(GLFW_KEY_N); // radius 3
		assertEquals(10, in.lastHurt);
		// The mob at 2.5 blocks is inside both the shockwave and the sweep. The one at 4 blocks is
		// outside both.
		host.pressKey(GLFW_KEY_V); // reach 2.75
		assertEquals(1750, in.lastHurt);
		assertEquals(0, out.lastHurt);
	}
}
