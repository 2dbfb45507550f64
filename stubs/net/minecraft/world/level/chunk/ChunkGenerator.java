// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkGenerator.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * The terrain. Its creator passes the surface height and the ocean-floor
 * height of each column (x, z), so a caller can give any terrain; the two
 * differ where water covers the ground.
 */
public class ChunkGenerator {
    private final IntBinaryOperator surface;
    private final IntBinaryOperator oceanFloor;

    public ChunkGenerator(IntBinaryOperator surface, IntBinaryOperator oceanFloor) {
        this.surface = surface;
        this.oceanFloor = oceanFloor;
    }

    /** The first free block above the column's ground, by the given height type. */
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return (type == Heightmap.Types.OCEAN_FLOOR_WG ? oceanFloor : surface).applyAsInt(x, z);
    }
}
