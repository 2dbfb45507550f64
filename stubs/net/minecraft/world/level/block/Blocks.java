// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla blocks that the mod names. */
public final class Blocks {
    public static final Block AIR = get("air");
    public static final Block COBBLESTONE = get("cobblestone");
    public static final Block STONE_BRICKS = get("stone_bricks");
    public static final Block MOSSY_STONE_BRICKS = get("mossy_stone_bricks");
    public static final Block STONE_BRICK_WALL = get("stone_brick_wall");
    public static final Block LANTERN = get("lantern");

    private Blocks() {
    }

    /**
     * Looks each block up by id, while vanilla Blocks constructs and registers them itself.
     */
    private static Block get(String path) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(path));
    }
}
