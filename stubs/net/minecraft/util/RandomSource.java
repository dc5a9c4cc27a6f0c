// Stand-in for Minecraft's RandomSource: a seeded random source (java.util.Random's LCG, as LegacyRandomSource).
package net.minecraft.util;

import java.util.Random;

/**
 * Each source wraps one seeded java.util.Random, and only four of the library's methods exist.
 */
public interface RandomSource {
	static RandomSource create() {
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public int nextInt(int bound) {
				return r.nextInt(bound);
			}

			public float nextFloat() {
				return r.nextFloat();
			}

			public double nextDouble() {
				return r.nextDouble();
			}

			public double nextGaussian() {
				return r.nextGaussian();
			}
		};
	}

	int nextInt(int bound);

	float nextFloat();

	double nextDouble();

	double nextGaussian();
}
