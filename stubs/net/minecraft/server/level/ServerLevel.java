// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;

/**
 * A world held in memory: the blocks placed into it, their block entities,
 * scheduled fluid ticks and added entities. Its ground is its generator's
 * terrain; only placed blocks are kept as blocks.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };

    private final ChunkGenerator generator;
    private final int minY;
    private final int height;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Fluid> fluidTicks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(ChunkGenerator generator, int minY, int height) {
        super(false);
        this.generator = generator;
        this.minY = minY;
        this.height = height;
    }

    @Override
    public int getMinBuildHeight() {
        return minY;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return generator.getFirstFreeHeight(x, z, type, this, null);
    }

    /**
     * Any position that no setBlock has placed reads as air in this stub, even under the
     * generator's ground, whereas Minecraft returns the generated terrain there.
     */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places the state; a new block drops the old block entity and gets its own. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        BlockState old = blocks.put(at, state);
        if (old == null || old.getBlock() != state.getBlock()) {
            blockEntities.remove(at);
            BlockEntity entity = state.getBlock().newBlockEntity(at, state);
            if (entity != null) {
                blockEntities.put(at, entity);
            }
        }
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        // The delay is ignored and each position keeps only the last fluid in this stub, while
        // Minecraft queues the tick to run after the delay.
        fluidTicks.put(pos.immutable(), fluid);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        // Every entity is accepted in this stub, while Minecraft can refuse to add one and return
        // false.
        entities.add(entity);
        return true;
    }

    @Override
    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return Collections.unmodifiableMap(blockEntities);
    }

    public Map<BlockPos, Fluid> getFluidTicks() {
        return Collections.unmodifiableMap(fluidTicks);
    }

    public List<Entity> getEntities() {
        return Collections.unmodifiableList(entities);
    }
}
