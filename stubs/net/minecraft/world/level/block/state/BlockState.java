// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A block with its property values, kept as text. */
public record BlockState(Block block, Map<String, String> properties) {
    private static final List<String> HORIZONTAL = List.of("north", "east", "south", "west");

    public Block getBlock() {
        return block;
    }

    public BlockState setValue(String property, String value) {
        Map<String, String> changed = new LinkedHashMap<>(properties);
        changed.put(property, value);
        return new BlockState(block, Collections.unmodifiableMap(changed));
    }

    /** Turns a horizontal "facing" property; other properties stay. */
    public BlockState rotate(Rotation rotation) {
        int facing = HORIZONTAL.indexOf(properties.getOrDefault("facing", ""));
        return facing < 0 ? this : setValue("facing", HORIZONTAL.get((facing + rotation.ordinal()) % 4));
    }

    public boolean isAir() {
        // Only the block with the path air counts in this stub, while Minecraft also treats cave
        // air and void air as air.
        return block.id().getPath().equals("air");
    }

    /** Water and lava blocks hold their fluid; everything else holds none. */
    public FluidState getFluidState() {
        String path = block.id().getPath();
        return path.equals("water") || path.equals("lava") ? new FluidState(new Fluid(block.id())) : FluidState.EMPTY;
    }

    @Override
    public String toString() {
        return block + (properties.isEmpty() ? "" : properties.toString().replace('{', '[').replace('}', ']').replace(" ", ""));
    }
}
