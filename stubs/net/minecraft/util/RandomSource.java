// Stand-in for Minecraft's net.minecraft.util.RandomSource.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.WorldgenRandom;

/** The game's random numbers. */
public interface RandomSource {
    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    static RandomSource create() {
        // Clock only; Minecraft also mixes in a per-call counter.
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        return new WorldgenRandom(seed);
    }
}
