// Stand-in for Minecraft's net.minecraft.world.level.WorldGenLevel.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;

/** The world as generation writes into it. */
public interface WorldGenLevel extends LevelHeightAccessor {
    /**
     * Vanilla's interface inherits many more reading and writing methods; this one declares only
     * these.
     */
    int getHeight(Heightmap.Types type, int x, int z);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    BlockEntity getBlockEntity(BlockPos pos);

    void scheduleTick(BlockPos pos, Fluid fluid, int delay);

    boolean addFreshEntity(Entity entity);

    HolderLookup.Provider registryAccess();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    ServerLevel getLevel();
}
