// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

/** The fluid in a block state; a null type is no fluid. */
public record FluidState(Fluid getType) {
    /**
     * Minecraft's empty state holds the empty fluid, never null.
     */
    public static final FluidState EMPTY = new FluidState(null);

    public boolean isEmpty() {
        return getType == null;
    }
}
