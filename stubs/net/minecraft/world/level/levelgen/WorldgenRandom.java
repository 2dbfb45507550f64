// Stand-in for Minecraft's net.minecraft.world.level.levelgen.WorldgenRandom.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

/** A seeded random for world generation; it also serves as the stand-in's RandomSource. */
public class WorldgenRandom extends Random implements RandomSource {
    /**
     * Takes a seed; Minecraft's wraps a RandomSource instead.
     */
    public WorldgenRandom(long seed) {
        super(seed);
    }
}
