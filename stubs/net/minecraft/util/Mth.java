// Stand-in for Minecraft's net.minecraft.util.Mth.
package net.minecraft.util;

/** Maths helpers. */
public final class Mth {
    private Mth() {
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Exact here; Minecraft's uses a lookup table.
     */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }
}
