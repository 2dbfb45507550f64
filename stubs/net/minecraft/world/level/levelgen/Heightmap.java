// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

/** Column heights of the world. */
public final class Heightmap {
    private Heightmap() {
    }

    /** Which blocks a height counts. */
    public enum Types {
        WORLD_SURFACE_WG, OCEAN_FLOOR_WG, MOTION_BLOCKING_NO_LEAVES
    }
}
