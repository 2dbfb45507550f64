// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacements.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

/** Natural spawn rules of entity types. */
public final class SpawnPlacements {
    private SpawnPlacements() {
    }

    /** Whether a mob of the type may spawn at a spot. */
    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, WorldGenLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
