// Stand-in for Minecraft's RandomSource (1.21, official names): random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	float nextFloat();

	int nextInt(int bound);

	double nextDouble();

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

			@Override
			public int nextInt(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public double nextDouble() {
				return random.nextDouble();
			}
		};
	}
}
