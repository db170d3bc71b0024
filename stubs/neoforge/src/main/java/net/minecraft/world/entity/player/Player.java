// Stand-in for Minecraft's Player (1.21, official names): inventory (whose armor and hand slots are
// the equipment), food, abilities, open menu, attack charge, drops and the messages shown to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
	public record Message(Component text, boolean actionBar) {
	}

	private final Inventory inventory = new Inventory(this);
	private final FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	@Nullable
	public AbstractContainerMenu containerMenu;
	private int attackStrengthTicker;
	public final List<Message> messages = new ArrayList<>();

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
			default -> super.getItemBySlot(slot);
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
			default -> super.setItemSlot(slot, stack);
		}
	}

	/** Closes the open menu. */
	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = null;
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(new Message(message, actionBar));
	}

	/** The attack charge recovers a tick at a time. */
	@Override
	public void tick() {
		super.tick();
		attackStrengthTicker++;
	}

	/** The attack charge, 0 to 1; 1 is fully charged, after 20 / attack speed ticks (the base attack speed 4). */
	public float getAttackStrengthScale(float partialTick) {
		return Math.min(1F, (attackStrengthTicker + partialTick) / (20F / 4F));
	}

	public void resetAttackStrengthTicker() {
		attackStrengthTicker = 0;
	}

	/** Drops the stack as an item entity at the player's eyes. */
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty()) {
			return null;
		}

		var item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
		item.setDefaultPickUpDelay();
		level().addFreshEntity(item);
		return item;
	}

	public void swing(InteractionHand hand) {
	}

	public Vec3 getEyePosition() {
		return new Vec3(getX(), getY() + 1.62, getZ());
	}

	/** The view direction from the rotations (degrees): yaw 0 looks south (+z), pitch 90 down. */
	public Vec3 getLookAngle() {
		double yaw = Math.toRadians(getYRot());
		double pitch = Math.toRadians(getXRot());
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** Steps along the view ray in 0.05 block steps; the first non-air block is hit, else a miss. */
	public HitResult pick(double distance, float partialTick, boolean fluids) {
		Vec3 eye = getEyePosition();
		Vec3 look = getLookAngle();

		for (double d = 0; d <= distance; d += 0.05) {
			Vec3 p = eye.add(look.x * d, look.y * d, look.z * d);
			BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
			var state = level().getBlockState(pos);

			if (!state.isAir() && (fluids || state.getFluidState().isEmpty())) {
				return new BlockHitResult(p, pos, false);
			}
		}

		Vec3 end = eye.add(look.x * distance, look.y * distance, look.z * distance);
		return new BlockHitResult(end, BlockPos.containing(end.x, end.y, end.z), true);
	}
}
