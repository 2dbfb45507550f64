/*
 * Asks site choice, through StartPuzzleCube, for a start at chunk 0,0 with seed 12345 on land
 * given by height functions of x and z, the first for the surface and the second for the ocean
 * floor. A valid start is read back through the saved tag of its single piece, whose y0 and rot
 * fields give the floor height and the turn.
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.StartPuzzleCube;

import java.util.function.IntBinaryOperator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The site-choice job: CubeStructure, as the registered structure type makes it, for chunk 0,0. */
class CubeStructureTest {

    @BeforeAll
    static void load() {
        StartPuzzleCube.load();
    }

    private static StructureStart site(IntBinaryOperator surface, IntBinaryOperator oceanFloor) {
        return StartPuzzleCube.site(new ChunkGenerator(surface, oceanFloor), 12345L, new ChunkPos(0, 0));
    }

    private static StructureStart site(IntBinaryOperator land) {
        // Same heights for surface and ocean floor, so there is no water over the land.
        return site(land, land);
    }

    private static CompoundTag saved(StructureStart start) {
        return start.getPieces().get(0).createTag(new StructurePieceSerializationContext());
    }

    @Test
    void flatLandAt70GetsACubeWithItsFloorAtGroundLevel() {
        StructureStart start = site((x, z) -> 70);
        assertEquals(1, start.getPieces().size());
        assertInstanceOf(CubePiece.class, start.getPieces().get(0));
        // Ground at 70 gives y0 68.
        assertEquals(68, saved(start).getInt("y0"));
    }

    @Test
    void landTooLowTooUnevenTooHighOrUnderWaterGetsNoSite() {
        // 65 is too low, 66 is high enough.
        assertFalse(site((x, z) -> 65).isValid());
        assertTrue(site((x, z) -> 66).isValid());
        // Every candidate spans x = 0, so a cliff there is relief at every site.
        assertFalse(site((x, z) -> x < 0 ? 70 : 87).isValid());
        // A step of 16 blocks is still accepted, 17 is not.
        assertTrue(site((x, z) -> x < 0 ? 70 : 86).isValid());
        assertFalse(site((x, z) -> 240).isValid());
        // An ocean floor of 67 under a surface of 70 means water over the site, which is rejected.
        assertFalse(site((x, z) -> 70, (x, z) -> 67).isValid());
    }

    @Test
    void theCubeFacesTheEdgeThatTheLandSlopesDownTo() {
        // Down toward the north (low z), east, south and west: rotations 0 to 3.
        IntBinaryOperator[] slopes = {(x, z) -> 80 + z / 8, (x, z) -> 80 - x / 8, (x, z) -> 80 - z / 8, (x, z) -> 80 + x / 8};
        for (int rot = 0; rot < 4; rot++) {
            // Example: slope 0 is 80 + z / 8, lowest toward negative z, so the expected turn is 0.
            assertEquals(rot, saved(site(slopes[rot])).getInt("rot"));
        }
    }
}
