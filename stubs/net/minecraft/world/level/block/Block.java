// Stand-in for Minecraft's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block, known by its id. Chests and spawners carry a block entity. */
public class Block {
    private final ResourceLocation id;
    private final BlockState defaultState;

    public Block(ResourceLocation id) {
        this.id = id;
        this.defaultState = new BlockState(this, Map.of());
    }

    public ResourceLocation id() {
        return id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The block entity that a placed state of this block gets, or null. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return switch (id.toString()) {
            case "minecraft:chest" -> new RandomizableContainerBlockEntity(pos, state);
            case "minecraft:spawner" -> new BlockEntity(pos, state);
            default -> null;
        };
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
