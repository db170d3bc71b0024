// Stand-in for Minecraft's FoodData (1.21, official names): a player's food and saturation.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5F;

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	/** Adds food up to 20, and saturation (food x modifier x 2) up to the food level. */
	public void eat(int food, float saturationModifier) {
		foodLevel = Math.min(foodLevel + food, 20);
		saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2F, foodLevel);
	}
}
