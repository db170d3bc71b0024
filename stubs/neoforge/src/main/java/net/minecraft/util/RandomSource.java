// Stand-in for Minecraft's RandomSource (1.21, official names): random numbers.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers only nextFloat of Minecraft's many random methods.
 */
public interface RandomSource {
	float nextFloat();

	static RandomSource create() {
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		var random = new Random(seed);
		return new RandomSource() {
			@Override
			public float nextFloat() {
				return random.nextFloat();
			}
		};
	}
}
