/*
 * Covers each outcome of SpecResolver.resolve: a full spec, a bad property list that falls back to
 * the bare block, and unknown or malformed blocks that become air.
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Block specs: parsed whole, else without their properties, else air. */
class SpecResolverTest {

    @Test
    void specsParseOrFallBackToTheBareBlockOrElseToAir() {
        assertEquals("minecraft:chest[facing=north]", SpecResolver.resolve("minecraft:chest[facing=north]").toString());
        // "[axis]" has no value, so only the bare log is kept.
        assertEquals("minecraft:oak_log", SpecResolver.resolve("minecraft:oak_log[axis]").toString());
        assertEquals("minecraft:air", SpecResolver.resolve("somemod:widget").toString());
        assertEquals("minecraft:air", SpecResolver.resolve("somemod:widget[axis=y]").toString());
        assertEquals("minecraft:air", SpecResolver.resolve("minecraft:Not A Block").toString());
    }
}
