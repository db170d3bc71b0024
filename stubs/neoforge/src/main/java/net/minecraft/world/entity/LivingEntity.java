// Stand-in for Minecraft's LivingEntity (1.21, official names): health, equipment, effects and
// attributes of a living entity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import moze_intel.projecte.gameObjs.items.armor.PEArmor;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
	private float health = 20F;
	private float maxHealth = 20F;
	public float lastHurt;
	public float xxa;
	public float zza;
	private boolean sprinting;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemTicks;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

	public LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
		// Only these two attributes exist, so getAttribute gives null for any other, such as
		// attack damage, which Minecraft's players have.
		attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(Attributes.MOVEMENT_SPEED));
		attributes.put(Attributes.STEP_HEIGHT, new AttributeInstance(Attributes.STEP_HEIGHT));
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0F, Math.min(health, maxHealth));
	}

	public float getMaxHealth() {
		return maxHealth;
	}

	public void heal(float amount) {
		if (health > 0F) {
			setHealth(health + amount);
		}
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0F;
	}

	/** Takes the amount, less what worn ProjectE armor absorbs (kept in lastHurt), off health. */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (!isAlive()) {
			return false;
		}

		lastHurt = PEArmor.damageAfterArmor(this, source, amount);
		setHealth(health - lastHurt);
		return lastHurt > 0;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** Starts using the stack in the hand (drawing a bow): its use ticks count up from 0. */
	public void startUsingItem(InteractionHand hand) {
		useItem = getItemInHand(hand);
		useItemTicks = 0;
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public int getTicksUsingItem() {
		return useItemTicks;
	}

	@Override
	public void tick() {
		super.tick();

		if (isUsingItem()) {
			useItemTicks++;
		}
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	/**
	 * Always replaces any instance of the same effect and returns true; Minecraft merges with the
	 * current instance and can refuse the effect.
	 */
	public boolean addEffect(MobEffectInstance instance) {
		effects.put(instance.getEffect(), instance);
		return true;
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return effects.remove(effect) != null;
	}

	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute);
	}
}
