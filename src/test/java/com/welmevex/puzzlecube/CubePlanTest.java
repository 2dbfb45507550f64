/*
 * Checks the CubePlan made from a seed alone, with no level: the three levels' room paths, parsed
 * back out of the summary string, the open doorways and stairs between rooms, where chests,
 * spawners and mobs sit, whether every palette spec parses, and that one seed always gives one
 * plan. The formulas assume a 3 × 3 grid of rooms at spacing P, each starting at 2 + cell × P,
 * with level py's floor at y = 2 + py × P.
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The plan job: rooms, paths, stairs, chests, spawners and mobs of the cube. */
class CubePlanTest {
    private static final int P = CubePlan.PITCH;

    /** Each level's rooms in path order, as the plan's summary lists them ("L1: x,z x,z ... | L2: ..."). */
    private static List<List<int[]>> paths(CubePlan plan) {
        // Example: "L1: 0,0 1,0 | L2: ..." yields [[0,0],[1,0]] for the first level; parts not
        // starting with L are skipped, and the 2 after ':' skips the colon and the space.
        List<List<int[]>> paths = new ArrayList<>();
        for (String level : plan.summary.split(" \\| ")) {
            if (level.startsWith("L")) {
                List<int[]> path = new ArrayList<>();
                for (String cell : level.substring(level.indexOf(':') + 2).split(" ")) {
                    String[] xz = cell.split(",");
                    path.add(new int[]{Integer.parseInt(xz[0]), Integer.parseInt(xz[1])});
                }
                paths.add(path);
            }
        }
        return paths;
    }

    private static String spec(CubePlan plan, int x, int y, int z) {
        return plan.palette.get(plan.block(x, y, z));
    }

    private static int level(int y) {
        // Floor heights 2 to P + 1 give level 0, 2 + P gives level 1, and so on.
        return (y - 2) / P;
    }

    @Test
    void eachLevelIsOnePathThroughItsNineRoomsWithStairsUpFromItsLastRoom() {
        for (long seed : new long[]{12345L, 1L, -987654321L}) {
            CubePlan plan = new CubePlan(seed);
            List<List<int[]>> paths = paths(plan);
            assertEquals(3, paths.size());
            for (int py = 0; py < 3; py++) {
                List<int[]> path = paths.get(py);
                Set<Integer> rooms = new HashSet<>();
                // x × 3 + z is unique for cells 0 to 2, so nine distinct keys mean the path visits
                // every room once.
                path.forEach(c -> rooms.add(c[0] * 3 + c[1]));
                assertEquals(9, rooms.size(), "level " + py + " of seed " + seed);
                for (int k = 0; k + 1 < 9; k++) {
                    int[] a = path.get(k), b = path.get(k + 1);
                    // Consecutive rooms share a side: exactly one coordinate differs, by one.
                    assertEquals(1, Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]));
                    // Beyond the door layer, the doorway between them is open at its middle.
                    int y = 2 + py * P;
                    // The shared wall lies one block before the later room starts, at max × P + 1,
                    // and is checked at offset 12 into the room along the other axis, on the floor
                    // layer.
                    String open = a[0] != b[0]
                            ? spec(plan, Math.max(a[0], b[0]) * P + 1, y, 2 + a[1] * P + 12)
                            : spec(plan, 2 + a[0] * P + 12, y, Math.max(a[1], b[1]) * P + 1);
                    assertEquals("minecraft:air", open, "between " + a[0] + "," + a[1] + " and " + b[0] + "," + b[1]);
                }
                if (py < 2) {
                    int[] last = path.get(8);
                    // Levels 0 and 1 end in their stair room, which is also where the next level's
                    // path begins.
                    assertArrayEquals(last, plan.stairRoom(py));
                    assertArrayEquals(last, paths.get(py + 1).get(0));
                    int steps = 0;
                    for (int y = 0; y < P; y++) {
                        for (int x = 0; x < 4; x++) {
                            for (int z = 0; z < 4; z++) {
                                // Scans a 4 × 4 column at offsets 3 to 6 of the stair room through
                                // the whole level height; it must hold P quartz stair blocks in
                                // all.
                                int gy = 2 + py * P + y, gx = 3 + last[0] * P + x, gz = 3 + last[1] * P + z;
                                steps += spec(plan, gx, gy, gz).startsWith("minecraft:quartz_stairs[") ? 1 : 0;
                            }
                        }
                    }
                    assertEquals(P, steps);
                }
            }
        }
    }

    @Test
    void chestsSpawnersAndMobsBelongToTheirLevelAndTheTreasureRoomHasAWarden() {
        CubePlan plan = new CubePlan(12345L);
        // 27 is three levels of nine rooms.
        assertTrue(plan.chests.size() >= 27);
        for (CubePlan.Chest c : plan.chests) {
            // Example: a chest whose y falls on level 0 must use the tag cube_1.
            assertEquals("cube_" + (level(c.y) + 1), c.tag);
            assertTrue(spec(plan, c.x, c.y, c.z).startsWith("minecraft:chest[facing="), "chest at " + c.y);
        }
        // Indexed by level; only level 2 adds the shifter.
        List<Set<String>> types = List.of(Set.of("puzzlecube:cube_crawler"),
                Set.of("puzzlecube:cube_crawler", "puzzlecube:grid_archer"),
                Set.of("puzzlecube:grid_archer", "puzzlecube:cube_crawler", "puzzlecube:cube_shifter"));
        assertTrue(plan.spawners.size() > 0);
        for (CubePlan.Spawner s : plan.spawners) {
            assertEquals(level(s.y), s.level);
            // Set.of throws on repeated elements, so a spawner listing a type twice fails here as
            // well.
            assertEquals(types.get(s.level), Set.of(s.types));
            assertEquals(s.types.length, s.weights.length);
            assertEquals("minecraft:spawner", spec(plan, s.x, s.y, s.z));
        }
        // The treasure room is the last room of the top level's path; a mob's room is (x - 2) / P
        // and (z - 2) / P.
        int[] treasure = paths(plan).get(2).get(8);
        assertTrue(plan.mobs.stream().anyMatch(m -> m.type.equals("puzzlecube:cube_warden") && level(m.y) == 2
                && (m.x - 2) / P == treasure[0] && (m.z - 2) / P == treasure[1]));
        for (CubePlan.Mob m : plan.mobs) {
            assertTrue(m.type.equals("puzzlecube:cube_warden") || m.type.equals("puzzlecube:cube_shifter")
                    || m.type.equals("puzzlecube:cube_crawler") || m.type.equals("puzzlecube:grid_archer"), m.type);
            // Each mob stands in air, where cobweb counts as air.
            assertEquals("minecraft:air", spec(plan, m.x, m.y, m.z).replace("minecraft:cobweb", "minecraft:air"));
        }
    }

    @Test
    void everyBlockSpecOfThePlanParsesWhole() {
        CubePlan plan = new CubePlan(12345L);
        for (String spec : plan.palette) {
            // A spec that resolves and prints back unchanged was parsed whole, with no fallback to
            // the bare block or air.
            assertEquals(spec, SpecResolver.resolve(spec).toString());
        }
    }

    @Test
    void theSameSeedGivesTheSamePlan() {
        CubePlan a = new CubePlan(42L), b = new CubePlan(42L);
        assertEquals(a.summary, b.summary);
        assertEquals(a.palette, b.palette);
        assertEquals(a.decor, b.decor);
        assertArrayEquals(a.stickers, b.stickers);
        // Mobs are compared in list order by type and x, z.
        for (int i = 0; i < a.mobs.size(); i++) {
            assertEquals(a.mobs.get(i).type + a.mobs.get(i).x + "," + a.mobs.get(i).z,
                    b.mobs.get(i).type + b.mobs.get(i).x + "," + b.mobs.get(i).z);
        }
    }
}
