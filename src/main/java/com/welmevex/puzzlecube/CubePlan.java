/*
 * Builds, from one seed, a block-by-block plan of an 80-block cube holding 27 rooms on three
 * levels; callers read block() for any coordinate, plus the chest, spawner and mob lists. The
 * constructor runs everything in a fixed order: palette and level schemes, a shuffled sticker
 * layout for the outer faces, one doorway path per level, decorate() for every room in level, z, x
 * order, and finally the summary. base() derives walls, floors, pillars, stickers and doorways on
 * demand from the opening arrays, while the room passes write everything else into the decor map,
 * which block() lays over base(). The room passes share the decor map, each room's safe and height
 * grids, and the warden and shifter counters, so each pass sees what earlier passes placed, and
 * reordering them changes the output.
 */
package com.welmevex.puzzlecube;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The dungeon cube: 3x3x3 rooms. Each level is joined along a Hamiltonian path of
 * doorways, and stairs lead from the last room of one level up to the first room
 * of the next.
 *
 * Pure data: a map from global block coordinates to palette index plus the chest,
 * spawner and mob lists, all built in the constructor.
 */
public final class CubePlan {
    /**
     * With two-block wall planes between rooms this gives PITCH 26 and SIZE 3*26+2 = 80, so every
     * coordinate stays within the 0..127 that key() can pack.
     */
    public static final int ROOM = 24;           // interior size
    /**
     * Cell n's interior starts at 2 + 26*n: cell 1 spans 28..51, and its wall planes are 26,27 and
     * 52,53.
     */
    public static final int PITCH = ROOM + 2;    // spacing between room origins
    /**
     * Coordinates run 0..79; the outer planes at 0,1 and 78,79 close the cube.
     */
    public static final int SIZE = PITCH * 3 + 2; // full cube side, outer walls included
    public static final String[] FACING = { "north", "east", "south", "west" };
    /**
     * The span 9..14 is six blocks wide, with nine blocks of wall on each side of a 24-block wall;
     * inStrip(), blockedByLayout() and the mouth in base() all use the same span.
     */
    private static final int DL = 9, DH = 14;    // doorway spans local DL..DH

    // palette
    public final List<String> palette = new ArrayList<>();
    /**
     * Reverse lookup so that P() returns the existing index for a repeated spec instead of adding
     * a duplicate.
     */
    private final Map<String, Integer> palIdx = new HashMap<>();
    /**
     * Looks the spec up and appends it on a miss, so indices follow first-use order and the
     * palette only grows; the same string always maps to the same index.
     */
    public int P(String spec) {
        Integer i = palIdx.get(spec);
        if (i == null) { i = palette.size(); palette.add(spec); palIdx.put(spec, i); }
        return i;
    }
    private static String mc(String s) { return "minecraft:" + s; }
    /**
     * Field initializers run in textual order, so palette and palIdx already exist here; as the
     * first registration, air gets index 0 and black concrete index 1.
     */
    private final int AIR = P("minecraft:air");
    private final int BLACK = P(mc("black_concrete"));
    /**
     * Filled in the constructor with the six concrete colours in COLOURS order; the sticker
     * shuffle draws from these.
     */
    private final int[] CONC = new int[6];

    /**
     * One colour order is shared by the stickers, the pyramid, carpets, banners and random
     * concrete, so reordering it recolours all of them.
     */
    private static final String[] COLOURS =
            { "white", "yellow", "red", "orange", "blue", "green" };

    // per-level block schemes
    private final class Sch {
        /**
         * Ids carry the "minecraft:" prefix, except wood, which stays a bare prefix such as
         * "spruce" so callers can append "_fence" or "_stairs" before adding the namespace.
         */
        final String brick, mossy, cracked, slab, stair, wall, chis, pillar, wood, lantern;
        /**
         * Indices are registered once, when the scheme is built, so base() can return them without
         * touching strings: iCeil is the ceiling layer, iFa and iFb the two floor tiles, and
         * iFrame the door frame.
         */
        final int iBrick, iMossy, iCracked, iPillar, iCeil, iFa, iFb, iFrame;
        Sch(String brick, String mossy, String cracked, String slab, String stair,
            String wall, String chis, String pillar, String ceil, String fa, String fb,
            String frame, String wood, String lantern) {
            this.brick = mc(brick); this.mossy = mc(mossy); this.cracked = mc(cracked);
            this.slab = mc(slab); this.stair = mc(stair); this.wall = mc(wall);
            this.chis = mc(chis); this.pillar = mc(pillar); this.wood = wood;
            this.lantern = mc(lantern);
            iBrick = P(this.brick); iMossy = P(this.mossy);
            iCracked = P(this.cracked); iPillar = P(this.pillar);
            iCeil = P(mc(ceil)); iFa = P(mc(fa)); iFb = P(mc(fb));
            iFrame = P(mc(frame));
        }
    }
    /**
     * One scheme per level; base() picks one through lvl(y), and room passes use m.s.
     */
    private final Sch[] sc = new Sch[3];
    /**
     * Seeds both the shared Random for the stickers and room plan and each room's own Random.
     */
    public final long seed;

    /** A chest to fill: global position plus its loot-table tag. */
    public static final class Chest { public int x, y, z; public String tag; }
    /** A monster spawner: global position, the cube level it belongs to, and the
     *  weighted mob types it spawns. */
    public static final class Spawner {
        /**
         * Global block position of the spawner; level is 0..2 and selects the mob mix in
         * setSpawnerTypes().
         */
        public int x, y, z, level;
        /**
         * Parallel to weights: setSpawnerTypes() always fills both arrays with the same length.
         */
        public String[] types;      // weighted mob ids
        public int[] weights;
    }
    /** A mob to place in the built world. */
    public static final class Mob { public String type; public int x, y, z; }

    // global decorations: position key -> palette index (doors, stairs etc.)
    public final Map<Integer, Integer> decor = new HashMap<>();
    /**
     * Chest and spawner entries are appended as rooms are decorated, in level, z, x order, with
     * global coordinates.
     */
    public final List<Chest> chests = new ArrayList<>();
    public final List<Spawner> spawners = new ArrayList<>();
    public final List<Mob> mobs = new ArrayList<>();
    /**
     * Indexed face*9 + row*3 + col: faces 0/1 are the low and high x planes, 2/3 the y planes, and
     * 4/5 the z planes; row and col come from the two remaining axes in x, y, z order.
     */
    public final int[] stickers = new int[6 * 9]; // 6 faces x 3x3 concrete grid
    /**
     * Set once, at the end of the constructor, after all rooms are decorated.
     */
    public String summary = "";

    /**
     * Seven bits per axis: key(3,5,2) = 3 + 640 + 32768 = 33411. A coordinate outside 0..127 would
     * spill into the neighbouring field.
     */
    public static int key(int x, int y, int z) { return x | (y << 7) | (z << 14); }
    public static int kx(int k) { return k & 127; }
    public static int ky(int k) { return (k >> 7) & 127; }
    public static int kz(int k) { return (k >> 14) & 127; }

    // door type on wall plane p (between cells p-1 and p): 0 none, 1 archway, 2 door
    private final int[][][] openX = new int[4][3][3];
    /**
     * openZ is indexed [plane][px][py], while openX is [plane][py][pz]; the plane is the larger z
     * of the two cells, so only planes 1 and 2 are ever written.
     */
    private final int[][][] openZ = new int[4][3][3];

    /**
     * True at 0,1,26,27,52,53,78,79, where c%26 is 0 or 1.
     */
    private static boolean W(int c) { return c % PITCH < 2; }           // wall plane
    /**
     * Only the two outermost layers on each side, 0,1 and 78,79.
     */
    private static boolean outer(int c) { return c < 2 || c >= SIZE - 2; }

    // --- level lookup ---
    private static int lvl(int y) {
        // Layer j==0 of a horizontal wall plane is the ceiling of the level below, and j==1 is the
        // floor of the level above. Example: y=26 gives p=1, j=0, so level 0; y=27 gives level 1.
        int p = y / PITCH, j = y % PITCH;
        if (j == 0) p--;
        // The clamp covers y=0 (p becomes -1) and y=78,79 (p=3), the cube's own bottom and top
        // shells.
        return Math.max(0, Math.min(2, p));
    }

    // --- base geometry ---
    private static int hash(int x, int y, int z, int salt) {
        // A deterministic mix of position and salt, so a block gets the same variant whatever the
        // call order or Random state; the final mask keeps the result non-negative, so % yields
        // 0..n-1.
        long h = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F1L ^ salt * 0x27D4EB2F165667C5L;
        h ^= h >>> 33; h *= 0xFF51AFD7ED558CCDL; h ^= h >>> 33;
        return (int) (h & 0x7fffffff);
    }

    private int brick(int x, int y, int z) {
        Sch s = sc[lvl(y)];
        int h = hash(x, y, z, 7) % 100;
        // h is 0..99: below 12 is mossy, 12..21 cracked, and the rest plain, so about 12%, 10% and
        // 78%.
        return h < 12 ? s.iMossy : h < 22 ? s.iCracked : s.iBrick;
    }

    /** Base layer, decorations excluded. */
    public int base(int x, int y, int z) {
        // The mouth cuts the low-z outer shell at x 11..16, which is local 9..14 of cell (0,0,0),
        // the doorway strip, and heights 0..4 above level 0's floor.
        if (z < 2 && x >= 11 && x <= 16 && y >= 2 && y <= 6) return AIR; // front mouth
        boolean wx = W(x), wy = W(y), wz = W(z);
        // Anything outside every wall plane is room interior; rooms get contents only through
        // decor.
        if (!wx && !wy && !wz) return AIR;
        boolean ox = wx && outer(x), oy = wy && outer(y), oz = wz && outer(z);
        int outers = (ox ? 1 : 0) + (oy ? 1 : 0) + (oz ? 1 : 0);
        // Points on two or three outer planes form the cube's edges and corners.
        if (outers >= 2) return BLACK;
        // Exactly one outer plane: a is the coordinate across that face, and b and c run along it.
        if (outers == 1) {
            int a, b, c, face;
            if (ox) { a = x; b = y; c = z; face = x < 2 ? 0 : 1; }
            else if (oy) { a = y; b = x; c = z; face = y < 2 ? 2 : 3; }
            else { a = z; b = x; c = y; face = z < 2 ? 4 : 5; }
            // Interior wall planes crossing the face become black grid lines between the nine
            // stickers.
            if (W(b) || W(c)) return BLACK;
            // Example: z=0, x=30, y=10 selects face 4 and sticker 36 + 1*3 + 0 = 39.
            if (a == 0 || a == SIZE - 1) return stickers[face * 9 + (b / PITCH) * 3 + (c / PITCH)];
            // Only y=1 matches, so the inner bottom layer under level 0 shows that level's first
            // floor tile; the top shell's inner layer at y=78 falls through to brick.
            if (oy && a == 1) return sc[0].iFa;
            return brick(x, y, z);
        }
        Sch s = sc[lvl(y)];
        int n = (wx ? 1 : 0) + (wy ? 1 : 0) + (wz ? 1 : 0);
        // Two or three interior planes cross at the vertical and horizontal edges between cells.
        if (n >= 2) return s.iPillar;                            // cell-boundary pillar
        if (wy) {
            int j = y % PITCH;
            // A checkerboard of 2x2 tiles: for x=4, z=6, 2+3=5 is odd, giving iFb.
            if (j == 1) return ((x >> 1) + (z >> 1)) % 2 == 0 ? s.iFa : s.iFb; // floor
            return s.iCeil;                                      // ceiling ring
        }
        if (wx) { // wall plane between cells px-1 and px
            // px is the plane index (x=26,27 give 1), and py and pz are 0..2 because y and z lie
            // inside a cell here; cy and cz are that cell's origin, so doorway() gets local height
            // and position along the wall.
            int px = x / PITCH, py = y / PITCH, pz = z / PITCH, t = openX[px][py][pz];
            int cy = 2 + py * PITCH, cz = 2 + pz * PITCH;
            // first is the x%26==0 layer, the low-x side of the two-block wall; outside the
            // opening, doorway() returns -1, which base() passes on to block().
            if (t > 0) return doorway(t, y - cy, z - cz, x % PITCH == 0, true, s);
        } else { // wall plane between cells pz-1 and pz
            int pz = z / PITCH, px = x / PITCH, py = y / PITCH, t = openZ[pz][px][py];
            int cy = 2 + py * PITCH, cx = 2 + px * PITCH;
            if (t > 0) return doorway(t, y - cy, x - cx, z % PITCH == 0, false, s);
        }
        return brick(x, y, z);
    }

    /**
     * Outside the 6x4 opening (along 9..14, h 0..3) returns -1 for solid wall. An archway is all
     * air. A door opening keeps a frame around a 2x3 gap at along 11..12, h 0..2: the first layer
     * holds the door halves with air above, and the second layer is open.
     */
    private int doorway(int t, int h, int along, boolean first, boolean isX, Sch s) {
        if (!(along >= DL && along <= DH && h <= 3)) return -1;   // -1: solid wall block
        if (t == 1) return AIR;
        if (!(along >= 11 && along <= 12 && h <= 2)) return s.iFrame;
        if (!first) return AIR;                                   // door only in the first layer
        String f = isX ? "east" : "north";
        String hg = along == 11 ? "right" : "left";
        String hf = h == 0 ? "lower" : h == 1 ? "upper" : null;
        if (hf == null) return AIR;
        // Example: along 11, h 1, first layer of an x wall gives a door facing east, upper half,
        // right hinge. All eight combinations are registered in the constructor, so this call only
        // looks an index up.
        return P(mc("dark_oak_door") + "[facing=" + f + ",half=" + hf
                + ",hinge=" + hg + ",open=false]");
    }

    /** Base plus decorations. */
    public int block(int x, int y, int z) {
        // A -1 from doorway() means plain wall, so it becomes position-hashed brick.
        int b = base(x, y, z);
        if (b < 0) b = brick(x, y, z);
        Integer d = decor.get(key(x, y, z));
        // Any decor entry, including an explicit air, overrides the base layer.
        return d != null ? d : b;
    }

    // =======================================================================
    public CubePlan(long seed) {
        this.seed = seed;
        for (int i = 0; i < 6; i++) CONC[i] = P(mc(COLOURS[i] + "_concrete"));
        // Registers every door variant doorway() can ask for, so base() never adds palette entries
        // after construction.
        for (String f : new String[] { "east", "north" })
            for (String hg : new String[] { "right", "left" })
                for (String hf : new String[] { "lower", "upper" })
                    P(mc("dark_oak_door") + "[facing=" + f + ",half=" + hf
                            + ",hinge=" + hg + ",open=false]");

        // Arguments in order: brick, mossy, cracked, slab, stair, wall, chiseled, pillar, ceiling,
        // floor A, floor B, frame, wood prefix, lantern.
        sc[0] = new Sch("stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks",
                "stone_brick_slab", "stone_brick_stairs", "stone_brick_wall",
                "chiseled_stone_bricks", "polished_blackstone_bricks", "deepslate_bricks",
                "polished_deepslate", "smooth_stone", "deepslate_bricks", "spruce", "lantern");
        sc[1] = new Sch("nether_bricks", "red_nether_bricks", "cracked_nether_bricks",
                "nether_brick_slab", "nether_brick_stairs", "nether_brick_wall",
                "chiseled_nether_bricks", "chiseled_polished_blackstone", "blackstone",
                "polished_blackstone", "red_nether_bricks", "chiseled_nether_bricks",
                "crimson", "lantern");
        sc[2] = new Sch("end_stone_bricks", "purpur_block", "purpur_pillar",
                "end_stone_brick_slab", "end_stone_brick_stairs", "end_stone_brick_wall",
                "purpur_pillar", "obsidian", "polished_blackstone_bricks",
                "polished_blackstone", "purpur_block", "obsidian", "dark_oak", "soul_lantern");

        // This one Random serves the sticker shuffle and then planRooms(), so any extra draw here
        // shifts every room plan for the same seed.
        Random sr = new Random(seed ^ 0xC0BEC0BEL);
        List<Integer> bag = new ArrayList<>();
        // Nine copies of each of six colours: after shuffling, each colour covers exactly nine of
        // the 54 stickers.
        for (int f = 0; f < 6; f++) for (int k = 0; k < 9; k++) bag.add(f);
        Collections.shuffle(bag, sr);
        for (int k = 0; k < 6 * 9; k++) stickers[k] = CONC[bag.get(k)];

        planRooms(sr);

        // Rooms run level by level, then z, then x; the warden and shifter counters and the decor
        // map carry over from room to room.
        for (int py = 0; py < 3; py++)
            for (int pz = 0; pz < 3; pz++)
                for (int px = 0; px < 3; px++) decorate(px, py, pz);

        StringBuilder sm = new StringBuilder();
        for (int py = 0; py < 3; py++) {
            sm.append("L").append(py + 1).append(":");
            // Each level's nine path cells print as x,z pairs, followed by the totals of chests,
            // spawners and mobs.
            for (int[] c : pathOf[py]) sm.append(' ').append(c[0]).append(',').append(c[1]);
            sm.append(" | ");
        }
        summary = sm.toString() + chests.size() + " chests, " + spawners.size()
                + " spawners, " + mobs.size() + " mobs";
    }

    // --- room structure: one Hamiltonian path of doorways per level ---
    private final int[][] endCell = new int[3][];    // stair-selected last room per level
    /**
     * Each entry holds nine {x,z} cells: index 0 is the level's start, and index 8 is the stair
     * room on levels 0 and 1 or the treasure room on level 2.
     */
    private final int[][][] pathOf = new int[3][][]; // single-path visiting order per level

    /**
     * This order fixes the order in which hamilton() lists paths and in which maze() collects
     * neighbours, so it affects which layout a given draw selects.
     */
    private static final int[][] D4 = { {1, 0}, {-1, 0}, {0, 1}, {0, -1} };

    private void planRooms(Random sr) {
        // Level 0 starts in the entrance cell; later levels start where the stairs from the level
        // below arrive.
        int sx = 0, sz = 0; // entrance cell at level 0
        for (int py = 0; py < 3; py++) {
            // pick a Hamiltonian path from the level-start cell
            List<int[][]> paths = new ArrayList<>();
            int[][] cur = new int[9][];
            boolean[][] seen = new boolean[3][3];
            cur[0] = new int[] { sx, sz }; seen[sx][sz] = true;
            // A path through all nine cells alternates between cells of even and odd x+z, so it
            // starts and ends on one of the five even cells; level 0 starts at (0,0), each later
            // start is a previous end, and every even cell has such a path, so the list is never
            // empty.
            hamilton(cur, 1, seen, paths);
            int[][] path = paths.get(sr.nextInt(paths.size()));
            pathOf[py] = path;
            // Each consecutive pair of cells gets an opening, so every room on a level is
            // reachable along the path.
            for (int k = 0; k + 1 < 9; k++) connect(py, path[k], path[k + 1], sr);
            // add up to two extra openings for flavour
            int extra = 0;
            // At most 30 tries for at most two extras; already-open walls are skipped, so path
            // openings keep their type, and neighbours off the 3x3 grid are rejected.
            for (int t = 0; extra < 2 && t < 30; t++) {
                int[] a = { sr.nextInt(3), sr.nextInt(3) };
                int[] dd = D4[sr.nextInt(4)];
                int[] b = { a[0] + dd[0], a[1] + dd[1] };
                if (b[0] >= 0 && b[0] <= 2 && b[1] >= 0 && b[1] <= 2 && !connected(py, a, b)) {
                    connect(py, a, b, sr); extra++;
                }
            }
            int[] last = path[8];
            // Level 2's last room is not stored, so endCell[2] stays null.
            if (py < 2) { endCell[py] = last; sx = last[0]; sz = last[1]; }
        }
    }

    private void hamilton(int[][] cur, int n, boolean[][] seen, List<int[][]> out) {
        // The clone is shallow, but each step puts a fresh int[] into cur[n] and never changes it,
        // so saved paths survive backtracking.
        if (n == 9) { out.add(cur.clone()); return; }
        int[] c = cur[n - 1];
        for (int[] dd : D4) {
            int nx = c[0] + dd[0], nz = c[1] + dd[1];
            if (nx < 0 || nx > 2 || nz < 0 || nz > 2 || seen[nx][nz]) continue;
            seen[nx][nz] = true; cur[n] = new int[] { nx, nz };
            hamilton(cur, n + 1, seen, out);
            seen[nx][nz] = false;
        }
    }

    private boolean connected(int py, int[] a, int[] b) {
        // The cells differ in x or in z, never both; the shared wall's plane index is the larger
        // coordinate.
        if (a[0] != b[0])
            return openX[Math.max(a[0], b[0])][py][a[1]] > 0;
        return openZ[Math.max(a[1], b[1])][a[0]][py] > 0;
    }

    private void connect(int py, int[] a, int[] b, Random sr) {
        // 35 of 100 draws give a door and the rest an archway; the draw happens for every opening,
        // including extras.
        int t = sr.nextInt(100) < 35 ? 2 : 1; // 2 = door, 1 = open archway
        if (a[0] != b[0]) openX[Math.max(a[0], b[0])][py][a[1]] = t;
        else openZ[Math.max(a[1], b[1])][a[0]][py] = t;
    }

    // =======================================================================
    // decoration
    // =======================================================================
    private final class Room {
        /**
         * Cell indices, the global origin of the 24x24x24 interior, and the level (equal to py).
         */
        int cx, py, cz, x0, y0, z0, level;
        boolean start, end, arrival, entrance, treasure;
        /**
         * Index 0 is the low-x wall, 1 high-x, 2 low-z and 3 high-z.
         */
        boolean[] door = new boolean[4];            // 0 W,1 E,2 N,3 S
        /**
         * Floor cells still free for pieces, chests and mobs; passes clear entries as they claim
         * space.
         */
        boolean[][] safe = new boolean[ROOM][ROOM];
        /**
         * Height of the standing surface above the floor: 1 on the moat island, bridges and lava
         * platforms, and tier+1 on the pyramid. free() and walkable() require 0, and addMob() uses
         * it for y.
         */
        int[][] h = new int[ROOM][ROOM];            // floor level offset
        Random r; int theme; Sch s;
    }

    /**
     * Same span as the doorway opening, 9..14.
     */
    private static boolean inStrip(int v) { return v >= DL && v <= DH; }

    /**
     * Reserved regardless of the safe flags: the 6x6 stair corner in stair and arrival rooms, a
     * 4-deep strip in front of each open doorway, and x 7..16, z 0..6 behind the front mouth.
     */
    private static boolean blockedByLayout(Room m, int rx, int rz) {
        if ((m.end || m.arrival) && rx <= 5 && rz <= 5) return true;
        if (m.door[0] && rx <= 3 && inStrip(rz)) return true;
        if (m.door[1] && rx >= ROOM - 4 && inStrip(rz)) return true;
        if (m.door[2] && rz <= 3 && inStrip(rx)) return true;
        if (m.door[3] && rz >= ROOM - 4 && inStrip(rx)) return true;
        if (m.entrance && rz <= 6 && rx >= 7 && rx <= 16) return true; // entrance passage
        return false;
    }

    /**
     * Covers cells x..x+sx-1 by z..z+sz-1; any cell off the 24x24 floor counts as blocked.
     */
    private boolean rectBlocked(Room m, int x, int z, int sx, int sz) {
        for (int i = x; i < x + sx; i++)
            for (int j = z; j < z + sz; j++) {
                if (i < 0 || j < 0 || i >= ROOM || j >= ROOM) return true;
                if (blockedByLayout(m, i, j)) return true;
            }
        return false;
    }

    private void set(int x, int y, int z, String spec) {
        // The last write to a position wins, which is how later steps override earlier ones.
        decor.put(key(x, y, z), P(spec));
    }
    private void setI(int x, int y, int z, int idx) { decor.put(key(x, y, z), idx); }
    /**
     * Accepts ry from -1 (the floor layer) up to 23 (just under the ceiling); other positions are
     * silently dropped, so pieces may overhang the room edge.
     */
    private void rset(Room m, int rx, int ry, int rz, String spec) {
        if (rx < 0 || rx >= ROOM || rz < 0 || rz >= ROOM || ry < -1 || ry >= ROOM) return;
        set(m.x0 + rx, m.y0 + ry, m.z0 + rz, spec);
    }
    /**
     * Extents are inclusive, so size is extent+1: rfill(m,9,0,9,4,2,4,..) covers 5x3x5.
     */
    private void rfill(Room m, int rx, int ry, int rz, int sx, int sy, int sz, String spec) {
        for (int i = rx; i <= rx + sx; i++)
            for (int j = ry; j <= ry + sy; j++)
                for (int k = rz; k <= rz + sz; k++) rset(m, i, j, k, spec);
    }
    /**
     * Tests decor only: a position that is air in base() counts as empty, but one holding an
     * explicit air entry does not.
     */
    private boolean empty(Room m, int rx, int ry, int rz) {
        return !decor.containsKey(key(m.x0 + rx, m.y0 + ry, m.z0 + rz));
    }
    /**
     * Extents are inclusive like rfill(), and the range is clamped to the floor.
     */
    private void mark(Room m, int rx, int rz, int sx, int sz, boolean safe, int hh) {
        for (int i = Math.max(0, rx); i <= Math.min(ROOM - 1, rx + sx); i++)
            for (int j = Math.max(0, rz); j <= Math.min(ROOM - 1, rz + sz); j++) {
                m.safe[i][j] = safe; m.h[i][j] = hh;
            }
    }
    /**
     * Records the chest with global coordinates and tag cube_1..cube_3 by level; rx and rz must
     * lie within 0..23 because m.safe is indexed directly.
     */
    private void chest(Room m, int rx, int ry, int rz, String facing) {
        rset(m, rx, ry, rz, mc("chest") + "[facing=" + facing + "]");
        Chest c = new Chest(); c.x = m.x0 + rx; c.y = m.y0 + ry; c.z = m.z0 + rz;
        c.tag = "cube_" + (m.level + 1);
        chests.add(c); m.safe[rx][rz] = false;
    }
    private void chestIfFree(Room m, int rx, int ry, int rz, String facing) {
        // Places only where the cell is unreserved, still safe and empty at that height, so it
        // silently skips occupied spots.
        if (!rectBlocked(m, rx, rz, 1, 1) && empty(m, rx, ry, rz) && m.safe[rx][rz])
            chest(m, rx, ry, rz, facing);
    }
    /** Wall torches, fewer on deeper levels; the entrance passage gets a pair on
     *  each side. */
    private void torches(Room m) {
        // Level 0 uses all four spots, level 1 the first two, level 2 the first one.
        int n = m.level == 0 ? 4 : m.level == 1 ? 2 : 1;
        String t = m.level == 2 ? mc("soul_wall_torch") : mc("wall_torch");
        // West wall (x=0) at z 6 and 17 and east wall (x=23) at z 17 and 6, all three blocks above
        // the floor.
        int[][] spots = { {0, 6}, {ROOM - 1, 17}, {0, 17}, {ROOM - 1, 6} };
        for (int k = 0; k < n; k++) {
            int[] s = spots[k];
            if (!empty(m, s[0], 3, s[1])) continue;
            if (s[0] == 0) rset(m, 0, 3, s[1], t + "[facing=east]");
            else rset(m, ROOM - 1, 3, s[1], t + "[facing=west]");
        }
        if (m.entrance) { // entrance passage
            // Global coordinates, because the mouth lies outside the room interior: for level 0, y
            // is 5, and the torches sit at z 0 and 1 on both sides of the mouth.
            int y = m.y0 + 3;
            for (int z = 0; z <= 1; z++) {
                set(11, y, z, mc("wall_torch") + "[facing=east]");
                set(16, y, z, mc("wall_torch") + "[facing=west]");
            }
        }
    }
    /** Spiral stair: a 4x4 ring of step positions and the facing of each step. */
    private static final int[][] RING = { {0,0},{1,0},{2,0},{3,0},{3,1},{3,2},
            {3,3},{2,3},{1,3},{0,3},{0,2},{0,1} };
    /**
     * Each step faces the next ring position: (0,0) to (1,0) is east, and (3,0) to (3,1) is south.
     */
    private static final String[] RING_DIR = { "east","east","east","south","south",
            "south","west","west","west","north","north","north" };
    private void stairs(Room m) {
        // The ring sits one block in from the room corner and covers local 1..4.
        int ox = m.x0 + 1, oz = m.z0 + 1, y0 = m.y0;
        // carve headroom through the floor above and lay the quartz floor first, stair blocks last
        for (int k = 21; k <= 25; k++) {
            // k 21..25 are ring positions 9, 10, 11, 0 and 1; clearing them at y0+24 and y0+25,
            // the ceiling and floor layers between levels, gives headroom over the top steps.
            int[] c = RING[k % 12];
            for (int y = y0 + ROOM; y <= y0 + ROOM + 1; y++)
                setI(ox + c[0], y, oz + c[1], AIR);
        }
        // A 6x6 quartz floor over local 0..5, with sea lanterns at its four corners, replaces the
        // floor layer at y0-1.
        for (int dx = 0; dx <= 5; dx++)
            for (int dz = 0; dz <= 5; dz++) {
                boolean core = (dx == 0 || dx == 5) && (dz == 0 || dz == 5);
                set(m.x0 + dx, y0 - 1, m.z0 + dz, core ? mc("sea_lantern")
                        : mc(((dx + dz) % 2 == 0) ? "quartz_block" : "chiseled_quartz_block"));
            }
        // 26 steps spiralling up into the room above
        for (int k = 0; k < 26; k++) {
            // Step k sits k blocks up, so steps 24 and 25 lie in the layers carved above. Because
            // they are written after the air, they win at positions 0 and 1; the last step lands
            // in the floor layer of the arrival corner above.
            int[] c = RING[k % 12];
            set(ox + c[0], y0 + k, oz + c[1], mc("quartz_stairs") + "[facing="
                    + RING_DIR[k % 12] + ",half=bottom,shape=straight]");
        }
        // Clears all of 0..5, a margin around the ring at 1..4.
        for (int dx = 0; dx <= 5; dx++) // keep the stair area clear
            for (int dz = 0; dz <= 5; dz++) m.safe[dx][dz] = false;
    }

    /**
     * Fills one room: flags from the room plan, stairs, a theme layout, then furnishing, light,
     * banners, torches and mobs, each later pass working around what earlier ones placed.
     */
    private void decorate(int px, int py, int pz) {
        Room m = new Room();
        m.cx = px; m.py = py; m.cz = pz; m.level = py; m.s = sc[py];
        m.x0 = 2 + PITCH * px; m.y0 = 2 + PITCH * py; m.z0 = 2 + PITCH * pz;
        // Each room's Random depends only on the seed and its cell, so its own draws don't depend
        // on other rooms' draws.
        m.r = new Random(seed * 1_000_003L + px * 31 + py * 331 + pz * 3331 + 17);

        for (int i = 0; i < ROOM; i++)
            for (int j = 0; j < ROOM; j++) m.safe[i][j] = true;
        // Border walls never carry openings, so px > 0 and similar checks keep indexing inside the
        // arrays.
        m.door[0] = px > 0 && openX[px][py][pz] > 0;
        m.door[1] = px < 2 && openX[px + 1][py][pz] > 0;
        m.door[2] = pz > 0 && openZ[pz][px][py] > 0;
        m.door[3] = pz < 2 && openZ[pz + 1][px][py] > 0;
        int[][] path = pathOf[py];
        m.start = path[0][0] == px && path[0][1] == pz;
        // end marks the stair room of level 0 or 1; arrival marks the start of level 1 or 2, which
        // is the cell the stairs below lead up into.
        m.end = py < 2 && endCell[py][0] == px && endCell[py][1] == pz;
        m.arrival = py > 0 && m.start;
        m.entrance = py == 0 && px == 0 && pz == 0;
        m.treasure = py == 2 && path[8][0] == px && path[8][1] == pz;
        // The mouth in the low-z shell isn't recorded in openZ, so the flag is set by hand to
        // reserve its approach.
        if (m.entrance) m.door[2] = true; // open to the front mouth

        // Stairs go first, so every later pass sees the steps and quartz floor as occupied.
        if (m.end) stairs(m);
        if (m.end || m.arrival) mark(m, 0, 0, 5, 5, false, 0); // keep the stair corner clear

        // theme
        int[] pool;
        // Theme numbers follow the switch below. The entrance is always a pyramid and the treasure
        // room always the diamond platform; level 0 never gets platforms or a cage, and level 2
        // never a graveyard.
        if (m.entrance) pool = new int[] { 6 };
        else if (m.treasure) pool = new int[] { 8 };
        else if (py == 0) pool = new int[] { 0, 1, 2, 5, 6, 7 };
        else if (py == 1) pool = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
        else pool = new int[] { 0, 1, 2, 3, 4, 6, 7 };
        int theme, t = 0;
        // Redraws up to 50 times while a maze (1) or a pit (3) falls in a start or end room; both
        // rewrite the safe flags over most of the floor, which would undo the stair corner cleared
        // just above.
        do { theme = pool[m.r.nextInt(pool.length)]; t++;
        } while ((theme == 3 || theme == 1) && (m.start || m.end) && t < 50);
        if ((theme == 3 || theme == 1) && (m.start || m.end)) theme = 0;
        m.theme = theme;
        // Index is level*9 + z*3 + x: level 1, z 2, x 0 gives 15.
        themeAt[py * 9 + pz * 3 + px] = theme;
        switch (theme) {
            case 1 -> maze(m);
            case 2 -> moat(m);
            case 3 -> platforms(m, false);
            case 4 -> cage(m);
            case 5 -> graveyard(m);
            case 6 -> pyramid(m);
            case 7 -> cobwebs(m);
            case 8 -> platforms(m, true);
            default -> pillars(m);
        }
        // Order matters: each later pass checks empty(), safe or free() and so fits around what
        // came before.
        furnish(m);
        glow(m);
        chandeliers(m);
        banners(m);
        torches(m);
        populate(m);
    }

    /** Pillar hall: brick columns with chiseled bands; on level 2 some are capped
     *  with cobwebs. */
    private void pillars(Room m) {
        Sch s = m.s;
        // Sixteen 3x3 columns at local 3..5, 7..9, 14..16 and 18..20; a column overlapping any
        // reserved area is skipped whole.
        int[] anchors = { 3, 7, 14, 18 };
        for (int px : anchors) for (int pz : anchors) {
            if (rectBlocked(m, px, pz, 3, 3)) continue;
            // Heights 5..10 on level 0, 8..16 on level 1 and 12..21 on level 2.
            int hh = m.level == 0 ? 5 + m.r.nextInt(6)
                    : m.level == 1 ? 8 + m.r.nextInt(9) : 12 + m.r.nextInt(10);
            for (int py = 0; py < hh; py++) {
                for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++) {
                    // Layers 5, 11 and 17 are chiseled bands; other blocks are mossy one time in
                    // seven. One draw per block, so a column's height shifts all later draws in
                    // this room.
                    String b = (py % 6 == 5) ? s.chis : (m.r.nextInt(7) == 0 ? s.mossy : s.brick);
                    rset(m, px + i, py, pz + j, b);
                }
            }
            // A 5x5 web layer one block above the top, overhanging the column by one on each side.
            if (m.level == 2 && m.r.nextBoolean()) // cobweb cap on top of the pillar
                rfill(m, px - 1, hh, pz - 1, 4, 0, 4, mc("cobweb"));
            // Extent 2 marks the column's 3x3 footprint.
            mark(m, px, pz, 2, 2, false, 0);
        }
        // Placed without a check: 11,11 falls in the gap between the 7..9 and 14..16 columns.
        chest(m, 11, 0, 11, "north");
        chestIfFree(m, ROOM - 3, 0, ROOM - 3, "west");
        if (m.level >= 1) chestIfFree(m, 2, 0, ROOM - 3, "east");
    }

    /** Maze of 5x5 cells with exits on all sides and a few loops; cobwebs on higher levels. */
    private void maze(Room m) {
        // Wall heights are 3, 5 and 8 by level.
        int hh = m.level == 0 ? 3 : m.level == 1 ? 5 : 8;
        final int s = 1; // first wall line at local s, then every 4 blocks
        // walls of a 5x5 cell grid
        boolean[][] vOpen = new boolean[6][5]; // wall on column line i at row j
        boolean[][] hOpen = new boolean[5][6]; // wall on row line j at column i
        boolean[][] seen = new boolean[5][5];
        ArrayDeque<int[]> stack = new ArrayDeque<>();
        // A depth-first backtracker from the centre cell: each step opens the wall to a random
        // unvisited neighbour, so all 25 cells end up connected as a tree.
        stack.push(new int[] { 2, 2 }); seen[2][2] = true;
        while (!stack.isEmpty()) {
            int[] c = stack.peek();
            List<int[]> opts = new ArrayList<>();
            for (int[] dd : D4) {
                int nx = c[0] + dd[0], nz = c[1] + dd[1];
                if (nx < 0 || nx >= 5 || nz < 0 || nz >= 5 || seen[nx][nz]) continue;
                opts.add(new int[] { nx, nz, dd[0], dd[1] });
            }
            if (opts.isEmpty()) { stack.pop(); continue; }
            int[] o = opts.get(m.r.nextInt(opts.size()));
            // As in the room plan, the segment index is the larger of the two cell indices on the
            // axis that changes.
            if (o[2] != 0) vOpen[Math.max(c[0], o[0])][c[1]] = true;
            else hOpen[c[0]][Math.max(c[1], o[1])] = true;
            seen[o[0]][o[1]] = true;
            stack.push(new int[] { o[0], o[1] });
        }
        // exits on all four sides
        vOpen[5][2] = true; /* east exit */ vOpen[0][2] = true; /* west exit */
        hOpen[2][5] = true; /* south exit */ hOpen[2][0] = true; /* north exit */
        // a few extra openings so it isn't a pure tree
        for (int k = 0; k < 4; k++) {
            vOpen[1 + m.r.nextInt(4)][m.r.nextInt(5)] = true;
            hOpen[m.r.nextInt(5)][1 + m.r.nextInt(4)] = true;
        }
        // walls
        for (int i = 0; i <= 5; i++) for (int j = 0; j <= 4; j++)
            if (!vOpen[i][j]) wallSeg(m, s + 4 * i, s + 4 * j, s + 4 * i, s + 4 * j + 4, hh);
        // Segments are inclusive, so neighbours share their end posts, and an open segment leaves
        // a 3-block gap: a closed vOpen[1][0] draws x=5, z 1..5.
        for (int j = 0; j <= 5; j++) for (int i = 0; i <= 4; i++)
            if (!hOpen[i][j]) wallSeg(m, s + 4 * i, s + 4 * j, s + 4 * i + 4, s + 4 * j, hh);
        // safe floor only along corridors
        mark(m, s, s, ROOM - 4, ROOM - 4, true, 0);
        // wall lines are not safe
        for (int i = 0; i <= 5; i++) for (int j = 0; j <= 4; j++)
            if (!vOpen[i][j]) mark(m, s + 4 * i, s + 4 * j, 0, 4, false, 0);
        for (int j = 0; j <= 5; j++) for (int i = 0; i <= 4; i++)
            if (!hOpen[i][j]) mark(m, s + 4 * i, s + 4 * j, 4, 0, false, 0);
        // Ten tries on level 1 and fourteen on level 2, at local 2..20, kept to floor still marked
        // safe and empty.
        if (m.level >= 1) for (int k = 0; k < 6 + m.level * 4; k++) {
            int rx = 2 + m.r.nextInt(ROOM - 5), rz = 2 + m.r.nextInt(ROOM - 5);
            if (m.safe[rx][rz] && empty(m, rx, 0, rz)) rset(m, rx, 0, rz, mc("cobweb"));
        }
        // Cell 2's interior is 10..12, so 11,11 is the middle of the centre cell, and 15,15 the
        // middle of cell 3.
        chest(m, 11, 0, 11, "south");
        if (m.level == 2) chest(m, 15, 0, 15, "east");
    }

    private void wallSeg(Room m, int x0, int z0, int x1, int z1, int hh) {
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++)
                for (int py = 0; py < hh; py++) {
                    // Hashing by position gives 20% mossy and 10% cracked, the same on every run,
                    // without touching the room's Random.
                    int b = hash(x, py, z, 3) % 10;
                    rset(m, x, py, z, b < 2 ? m.s.mossy : b < 3 ? m.s.cracked : m.s.brick);
                }
    }

    /** Water or lava moat with a slab rim around a raised brick island. */
    private void moat(Room m) {
        // Water on level 0, lava on deeper levels.
        String fluid = m.level == 0 ? mc("water") + "[level=0]"
                : mc("lava") + "[level=0]";
        // The rim is the square ring at 4 and 19; the island covers 8..15.
        int r0 = 4, r1 = ROOM - 5;
        int i0 = 8, i1 = ROOM - 9; // island 8..15
        // The island is brick at y=0, and its height of 1 makes later passes treat it as a raised
        // surface.
        rfill(m, i0, 0, i0, i1 - i0, 0, i1 - i0, m.s.brick);
        mark(m, i0, i0, i1 - i0, i1 - i0, true, 1);
        for (int x = r0; x <= r1; x++) for (int z = r0; z <= r1; z++) {
            boolean rim = x == r0 || x == r1 || z == r0 || z == r1;
            boolean isl = x >= i0 && x <= i1 && z >= i0 && z <= i1;
            if (isl) continue;
            if (rim) { rset(m, x, 0, z, m.s.slab + "[type=bottom]"); m.safe[x][z] = false; }
            else { rset(m, x, 0, z, fluid); m.safe[x][z] = false; }
        }
        // bridges: narrower on deeper levels; on level 2 the last two may be missing
        int w = m.level == 0 ? 4 : m.level == 1 ? 3 : 1;
        // Bridges are centred on 12: width 4 covers 10..13, width 3 covers 10..12 and width 1 only
        // 11.
        int lo = w == 1 ? ROOM / 2 - 1 : ROOM / 2 - 2;
        for (int d = 0; d < 4; d++) {
            // On level 2, the bridges for d 2 (high-x side) and d 3 (high-z side) each go missing
            // on half the draws.
            if (m.level == 2 && d >= 2 && m.r.nextBoolean()) continue;
            // t 5..7 spans the fluid between the rim slab at 4 and the island at 8 (mirrored to
            // 16..18), so the bridge ends meet the rim.
            for (int a = lo; a < lo + w; a++) for (int t = 5; t < 8; t++) {
                int x, z;
                switch (d) {
                    case 0 -> { x = t; z = a; }
                    case 1 -> { x = a; z = t; }
                    case 2 -> { x = ROOM - 1 - t; z = a; }
                    default -> { x = a; z = ROOM - 1 - t; }
                }
                // Marked safe at height 1, so mobs stand one block up on the bridge.
                rset(m, x, 0, z, m.s.brick); mark(m, x, z, 0, 0, true, 1);
            }
        }
        // corner lantern posts
        for (int[] c : new int[][] { {8, 8}, {15, 8}, {8, 15}, {15, 15} }) {
            // Posts stand on the island corners: wall blocks at heights 1..3 and a lantern at 4.
            rfill(m, c[0], 1, c[1], 0, 2, 0, m.s.wall);
            rset(m, c[0], 4, c[1], m.s.lantern + "[hanging=false]");
            m.safe[c[0]][c[1]] = false;
        }
        // At height 1, on top of the island's brick.
        chest(m, 10, 1, 10, "south");
        chest(m, 13, 1, 13, "north");
        if (m.level == 2) chest(m, 10, 1, 13, "west");
    }

    /** Platforms over a magma-floored pit, or over lava on level 2: landings, arms and
     *  a central hub; the treasure variant has a diamond centrepiece and four chests. */
    private void platforms(Room m, boolean lavaCore) {
        // Only level 2 uses lava; on level 1 the pit is magma.
        boolean lava = m.level == 2;
        for (int x = 0; x < ROOM; x++) for (int z = 0; z < ROOM; z++) {
            // Landings five deep and doorway-strip wide lie on all four sides, whether or not that
            // wall has a door.
            boolean land = (z <= 4 && inStrip(x)) || (z >= ROOM - 5 && inStrip(x))
                    || (x <= 4 && inStrip(z)) || (x >= ROOM - 5 && inStrip(z));
            boolean hub = x >= 8 && x <= 15 && z >= 8 && z <= 15;
            // arms run along the four landing headings only
            boolean arm = lava
                    ? (((x >= 11 && x <= 12) && (z == 6 || z == ROOM - 7))
                        || ((z >= 11 && z <= 12) && (x == 6 || x == ROOM - 7)))
                    : (((x >= 10 && x <= 13) && (z == 5 || z == 7 || z == ROOM - 6 || z == ROOM - 8))
                        || ((z >= 10 && z <= 13) && (x == 5 || x == 7 || x == ROOM - 6 || x == ROOM - 8)));
            // Lava arms are 2-wide rows at 6 and 17, with lava at 5 and 7; magma arms are 4-wide
            // rows at 5, 7, 16 and 18, with magma at 6 and 17.
            if (land || hub || arm) {
                // On lava, solid cells become brick at y=0 with height 1; with magma, solid cells
                // keep the floor and their existing flags.
                if (lava) {
                    rset(m, x, 0, z, hub && lavaCore
                            ? mc("polished_blackstone_bricks") : m.s.brick);
                    m.safe[x][z] = true;
                    m.h[x][z] = 1;
                }
            } else {
                m.safe[x][z] = false;
                // Lava fills y=0, while magma replaces the floor layer itself at y=-1.
                if (lava) rset(m, x, 0, z, mc("lava") + "[level=0]");
                else rset(m, x, -1, z, mc("magma_block")); // pit floor
            }
        }
        // Chests stand on the raised brick on lava and on the bare floor otherwise.
        int hy = lava ? 1 : 0;
        // The treasure room is always level 2, so its hub is raised; the diamonds form an L with
        // one block on top, leaving 12,12 open.
        if (lavaCore) {
            for (int[] c : new int[][] { {11, 11}, {12, 11}, {11, 12} }) {
                rset(m, c[0], 1, c[1], mc("diamond_block"));
                m.safe[c[0]][c[1]] = false;
            }
            rset(m, 11, 2, 11, mc("diamond_block"));
            chest(m, 9, 1, 9, "east");
            chest(m, 14, 1, 9, "south");
            chest(m, 9, 1, 14, "north");
            chest(m, 14, 1, 14, "west");
        } else {
            chest(m, 10, hy, 10, "south");
            chest(m, 13, hy, 13, "north");
            if (lava) {
                // The lantern takes the hub centre, so that cell is taken off the free floor.
                rset(m, 11, 1, 11, m.s.lantern + "[hanging=false]");
                m.safe[11][11] = false;
            }
        }
    }

    private String bars(boolean n, boolean e, boolean s, boolean w) {
        // Each flag says whether the bar connects toward that side.
        return mc("iron_bars") + "[north=" + n + ",east=" + e + ",south=" + s + ",west=" + w + "]";
    }
    /** Hollow iron cage: walls plus roof, a gate, spawner inside. */
    private static final int C0 = 8, C1 = ROOM - 9; // cage spans 8..15
    /**
     * The box spans 8..15 by 8..15, heights 0..5: the roof at 5 is solid, the walls run round the
     * perimeter, and a 2-high gate opens at x 11 on the z=8 side.
     */
    private static boolean cageBar(int x, int y, int z) {
        if (!(x >= C0 && x <= C1 && z >= C0 && z <= C1 && y >= 0 && y <= 5)) return false;
        if (y == 5) return true;
        if (x == (C0 + C1) / 2 && z == C0 && y <= 1) return false; // gate
        return x == C0 || x == C1 || z == C0 || z == C1;
    }

    private void cage(Room m) {
        for (int x = C0; x <= C1; x++) for (int z = C0; z <= C1; z++)
            for (int y = 0; y <= 5; y++)
                if (cageBar(x, y, z)) {
                    // A bar connects toward neighbours that are bars themselves, so panes join
                    // into walls and roof; outside the box cageBar() is false.
                    rset(m, x, y, z, bars(cageBar(x, y, z - 1), cageBar(x + 1, y, z),
                            cageBar(x, y, z + 1), cageBar(x - 1, y, z)));
                }
        // The whole 8x8 interior becomes unusable floor, so furniture and mobs go elsewhere.
        for (int x = C0; x <= C1; x++) for (int z = C0; z <= C1; z++) m.safe[x][z] = false;
        // The spawner is registered with global coordinates and also written into decor at the
        // cage centre.
        Spawner s = new Spawner(); s.x = m.x0 + 11; s.y = m.y0 + 0; s.z = m.z0 + 11;
        s.level = m.level; setSpawnerTypes(s, m.level); spawners.add(s);
        rset(m, 11, 0, 11, mc("spawner"));
        // C0+1 and C1-1 put the chests inside the cage walls.
        chest(m, C0 + 1, 0, C0 + 1, "east");
        chest(m, C1 - 1, 0, C1 - 1, "west");
        if (m.level == 2) chest(m, C0 + 1, 0, C1 - 1, "east");
        for (int k = 0; k < 14; k++) { // cobwebs around the cage
            int x = 3 + m.r.nextInt(18), z = 3 + m.r.nextInt(18);
            // Skips anything within two blocks of the cage (6..17) and any reserved cell.
            if ((x >= C0 - 2 && x <= C1 + 2 && z >= C0 - 2 && z <= C1 + 2) || blockedByLayout(m, x, z)) continue;
            rset(m, x, 0, z, mc("cobweb"));
        }
    }

    /** Graveyard: scattered tombstones, some cobwebbed on higher levels. */
    private void graveyard(Room m) {
        // Counts tries, not tombs: any blocked try is skipped.
        int n = 9 + m.level * 3;
        for (int k = 0; k < n; k++) {
            int x = 3 + m.r.nextInt(17), z = 3 + m.r.nextInt(17);
            // Avoids the doorway-strip rows and columns on both axes, and needs the stone, slab
            // and dirt cells empty.
            if (inStrip(x) || inStrip(z) || rectBlocked(m, x, z, 2, 2)
                    || !empty(m, x, 0, z) || !empty(m, x + 1, 0, z)
                    || !empty(m, x, 0, z + 1)) continue;
            // Each tomb is two wall blocks, a slab on its +x side and coarse dirt on its +z side,
            // all on the floor.
            rset(m, x, 0, z, mc("cobblestone_wall")); // tombstone
            rset(m, x, 1, z, mc("cobblestone_wall"));
            rset(m, x + 1, 0, z, m.s.slab + "[type=bottom]");
            rset(m, x, 0, z + 1, mc("coarse_dirt")); // grave dirt
            // Extent 1 marks the 2x2 footprint.
            mark(m, x, z, 1, 1, false, 0);
            if (m.level >= 1 && m.r.nextInt(3) == 0) rset(m, x, 2, z, mc("cobweb"));
        }
        chest(m, 11, 0, 11, "south");
        if (m.level >= 1) chest(m, 12, 0, 12, "north");
        if (m.level >= 1) chestIfFree(m, ROOM - 3, 0, 3, "west");
    }

    /** Stepped concrete pyramid with a chest on top; smaller and off-centre in the
     *  entrance hall. */
    private void pyramid(Room m) {
        // Four, five or six tiers by level; the entrance uses three, shifted to x 17.
        int tiers = m.level == 0 ? 4 : m.level == 1 ? 5 : 6;
        int cx = m.entrance ? 17 : 11, cz = 11;
        if (m.entrance) tiers = 3;
        for (int tier = 0; tier < tiers; tier++) {
            // Width is 2*(tiers-tier)+1: four tiers give 9, 7, 5 and 3.
            int size = (tiers - tier) * 2 - 1 + 2; // width 3 on top
            // Centred on cx,cz: with cx 11, tier 0 spans 7..15.
            int x0 = cx - size / 2, z0 = cz - size / 2;
            for (int x = x0; x <= x0 + size - 1; x++)
                for (int z = z0; z <= z0 + size - 1; z++) {
                    // The colour shifts by one per tier and per 2-block step in x and z.
                    String colour = COLOURS[(tier + (x >> 1) + (z >> 1)) % 6];
                    rset(m, x, tier, z, mc(colour + "_concrete"));
                }
            // Each tier overwrites the inner cells' height, so h ends as the top surface: the
            // 3-wide top of four tiers is at height 4.
            mark(m, x0, z0, size - 1, size - 1, true, tier + 1);
        }
        // The chest rests on the top tier, at height tiers.
        chest(m, cx, tiers, cz, "south");
        for (int k = 0; k < 6; k++) { // small coloured blocks away from the base
            int x = 3 + m.r.nextInt(18), z = 3 + m.r.nextInt(18);
            // && binds before ||, so a spot is skipped when it is blocked, within tiers+2 of the
            // centre on both axes, or in a doorway row or column; with four tiers and centre 11,
            // the box 5..17 is excluded.
            if (rectBlocked(m, x, z, 2, 2) || Math.abs(x - cx) < tiers + 3
                    && Math.abs(z - cz) < tiers + 3 || inStrip(x) || inStrip(z)) continue;
            String colour = COLOURS[m.r.nextInt(6)];
            // Extent 1 gives a 2x2x2 cube.
            rfill(m, x, 0, z, 1, 1, 1, mc(colour + "_concrete"));
            mark(m, x, z, 1, 1, false, 0);
        }
        if (!m.entrance && m.level >= 1) chestIfFree(m, ROOM - 3, 0, ROOM - 3, "west");
    }

    /** Cobweb crypt: cobweb clusters and bone blocks, with a cobweb-draped chest in
     *  the centre. */
    private void cobwebs(Room m) {
        // 7, 12 or 17 tries by level.
        int clusters = 7 + m.level * 5;
        for (int k = 0; k < clusters; k++) {
            int w = 3 + m.r.nextInt(3);
            int rx = 2 + m.r.nextInt(18), rz = 2 + m.r.nextInt(18);
            int hh = 1 + m.r.nextInt(3);
            // The corner test only checks the cluster's origin; rectBlocked() covers the rest of
            // the footprint.
            if (rectBlocked(m, rx, rz, w, w) || (rx <= 5 && rz <= 5)) continue;
            // w by hh+1 by w, so clusters are 3..5 wide and 2..4 high.
            rfill(m, rx, 0, rz, w - 1, hh, w - 1, mc("cobweb"));
        }
        for (int k = 0; k < 6; k++) {
            int x = 3 + m.r.nextInt(18), z = 3 + m.r.nextInt(18);
            if (rectBlocked(m, x, z, 2, 2)) continue;
            rset(m, x, 0, z, mc("bone_block"));
            m.safe[x][z] = false;
        }
        // cobweb-covered chest in the centre
        rfill(m, 9, 0, 9, 4, 2, 4, mc("cobweb"));
        // A 5x3x5 web block over 9..13 surrounds the centre, which is cleared for the chest.
        rfill(m, 11, 0, 11, 0, 0, 0, mc("air"));
        chest(m, 11, 0, 11, "south");
        if (m.level >= 1) chestIfFree(m, 3, 0, ROOM - 4, "east");
        if (m.level == 2) chestIfFree(m, ROOM - 4, 0, 3, "west");
    }

    // =======================================================================
    // furnishing: room-local items. Local frame: +u along the wall, +v into the
    // room. Tokens in block specs: @S skull rotation, @F facing into the room,
    // @B its opposite, @U the +u direction, @D its opposite.
    // =======================================================================
    private static final String[] TO_ROOM = { "south", "north", "east", "west" };
    /**
     * Anything other than the four compass directions and "up", including "down", maps to "up".
     */
    private static String opp(String f) {
        return switch (f) { case "north" -> "south"; case "south" -> "north";
            case "east" -> "west"; case "west" -> "east"; case "up" -> "down";
            default -> "up"; };
    }
    private static int skull(String f) {
        // Skull rotation in sixteenths of a turn: 0 south, 4 west, 8 north, and 12 for east or
        // anything else.
        return switch (f) { case "south" -> 0; case "west" -> 4; case "north" -> 8; default -> 12; };
    }

    /**
     * Needs an unreserved floor cell still marked safe at height 0, with nothing in decor from
     * y=-1 to 3.
     */
    private boolean free(Room m, int rx, int rz) {
        if (rx < 0 || rz < 0 || rx >= ROOM || rz >= ROOM) return false;
        if (!m.safe[rx][rz] || m.h[rx][rz] != 0 || blockedByLayout(m, rx, rz)) return false;
        for (int y = -1; y <= 3; y++) if (!empty(m, rx, y, rz)) return false;
        return true;
    }

    /**
     * Looser than free(): only the floor layer and y=0 must be empty, so a ceiling fixture above
     * doesn't matter.
     */
    private boolean walkable(Room m, int rx, int rz) {
        if (rx < 0 || rz < 0 || rx >= ROOM || rz >= ROOM) return false;
        return m.safe[rx][rz] && m.h[rx][rz] == 0 && empty(m, rx, 0, rz) && empty(m, rx, -1, rz);
    }

    /** Local item frame: side is which wall the back faces away from (0 N,1 S,2 W,3 E),
     *  (ox,oz) the corner at (u=0,v=0). */
    private final class Fr {
        /**
         * (dxu,dzu) is one step along the wall and (dxv,dzv) one step into the room.
         */
        final Room m; final int side, ox, oz, dxu, dzu, dxv, dzv;
        Fr(Room m, int side, int ox, int oz) {
            this.m = m; this.side = side; this.ox = ox; this.oz = oz;
            // Side 0 backs on the low-z wall (u +x, v +z), side 1 on the high-z wall (u +x, v -z),
            // side 2 on the low-x wall (u +z, v +x) and side 3 on the high-x wall (u +z, v -x).
            switch (side) { case 0 -> { dxu = 1; dzu = 0; dxv = 0; dzv = 1; }
                case 1 -> { dxu = 1; dzu = 0; dxv = 0; dzv = -1; }
                case 2 -> { dxu = 0; dzu = 1; dxv = 1; dzv = 0; }
                default -> { dxu = 0; dzu = 1; dxv = -1; dzv = 0; } }
        }
        /**
         * Example: side 1 with origin (5,23) maps u 2, v 1 to x 7, z 22.
         */
        int rx(int u, int v) { return ox + u * dxu + v * dxv; }
        int rz(int u, int v) { return oz + u * dzu + v * dzv; }
        String expand(String s) {
            // f points into the room and up is the +u direction: on side 2, @F is east, @B west,
            // @U south, @D north and @S 12.
            String f = TO_ROOM[side], up = side < 2 ? "east" : "south";
            return s.replace("@S", String.valueOf(skull(f))).replace("@F", f)
                    .replace("@B", opp(f)).replace("@U", up).replace("@D", opp(up));
        }
        void place(int u, int v, int y, String spec) {
            // Goes through rset(), so parts falling outside the room are silently dropped.
            rset(m, rx(u, v), y, rz(u, v), expand(spec));
        }
        void fill(int u0, int v0, int y0, int u1, int v1, int y1, String spec) {
            for (int u = u0; u <= u1; u++) for (int v = v0; v <= v1; v++)
                for (int y = y0; y <= y1; y++) place(u, v, y, spec);
        }
        /**
         * With clearance, the one-block ring round the footprint must also be walkable; a ring
         * cell off the floor fails.
         */
        boolean can(int w, int d, boolean clearance) {
            for (int u = 0; u < w; u++) for (int v = 0; v < d; v++)
                if (!free(m, rx(u, v), rz(u, v))) return false;
            if (clearance) for (int u = -1; u <= w; u++) for (int v = -1; v <= d; v++) {
                if (u >= 0 && u < w && v >= 0 && v < d) continue;
                if (!walkable(m, rx(u, v), rz(u, v))) return false;
            }
            return true;
        }
        /**
         * Only the footprint is claimed, so the clearance ring stays available to later pieces.
         */
        void claim(int w, int d) {
            for (int u = 0; u < w; u++) for (int v = 0; v < d; v++) {
                int rrx = rx(u, v), rrz = rz(u, v);
                if (rrx >= 0 && rrx < ROOM && rrz >= 0 && rrz < ROOM)
                    m.safe[rrx][rrz] = false;
            }
        }
    }

    private Fr wallFr(Room m, int side, int t) {
        // Origins: t along the low-z wall, t along the high-z wall, 0,t on the low-x wall and 23,t
        // on the high-x wall.
        return switch (side) {
            case 0 -> new Fr(m, 0, t, 0);
            case 1 -> new Fr(m, 1, t, ROOM - 1);
            case 2 -> new Fr(m, 2, 0, t);
            default -> new Fr(m, 3, ROOM - 1, t);
        };
    }

    /**
     * Weighted draw: weights {4,4,2,2,1,1,0,1,2} total 17, and a draw of 9 becomes 5, then 1, then
     * -1, picking kind 2. A zero weight is never picked.
     */
    private static int pick(Random r, int[] w) {
        int t = 0; for (var x : w) t += x;
        int k = r.nextInt(Math.max(1, t));
        for (int i = 0; i < w.length; i++) { k -= w[i]; if (k < 0) return i; }
        // Reached only when all weights are zero, since nextInt() then yields 0 and no subtraction
        // goes negative.
        return 0;
    }

    // wall kinds: 0 bookshelves, 1 workbench, 2 beds, 3 campfire hearth, 4 redstone console,
    // 5 iron-door arch, 6 organ pipes, 7 furnace rig, 8 barrel stacks, -1 single clutter piece
    private static final int[][] WALL_W = { // per level, weights for 9 wall kinds
            { 4, 4, 2, 2, 1, 1, 0, 1, 2 },   // level 0
            { 3, 3, 1, 1, 3, 2, 2, 2, 1 },   // level 1
            { 2, 2, 0, 0, 3, 2, 3, 2, 0 } }; // level 2
    /**
     * A zero weight keeps a piece off that level, e.g. copper and amethyst never appear on level
     * 0.
     */
    private static final int[][] FREE_W = { // free-standing pieces per level
            // 0 table, 1 effigy, 2 concrete block, 3 piston rig, 4 copper column, 5 amethyst, 6 bone cross
            { 3, 2, 2, 1, 0, 0, 1 },
            { 1, 3, 2, 2, 2, 1, 2 },
            { 0, 3, 2, 2, 3, 3, 2 } };
    /**
     * Crafting table and furnace appear twice, so each has 2 chances in 16.
     */
    private static final String[] BENCH = { "crafting_table",
            "furnace[facing=@F,lit=false]", "smoker[facing=@F,lit=false]",
            "blast_furnace[facing=@F,lit=false]", "anvil[facing=@U]",
            "grindstone[face=floor,facing=@F]", "cartography_table", "fletching_table",
            "smithing_table", "loom[facing=@F]", "stonecutter[facing=@F]",
            "barrel[facing=up,open=false]", "brewing_stand", "cauldron", "crafting_table",
            "furnace[facing=@F,lit=false]" };
    private static final String[] CLUTTER = { "barrel[facing=up,open=false]", "cauldron",
            "flower_pot", "potted_dead_bush", "potted_fern",
            "skeleton_skull[rotation=@S]", "bone_block", "hay_block",
            "candle[candles=4,lit=true]", "lantern[hanging=false]",
            "crafting_table", "decorated_pot", "composter[level=3]", "bookshelf",
            "barrel[facing=up,open=false]", "candle[candles=3,lit=true]" };

    /**
     * Mazes get three wall pieces and no free-standing ones; the treasure room gets none; other
     * rooms get 5..7 wall and 2..3 free pieces.
     */
    private void furnish(Room m) {
        int lvl = m.level;
        int wn = m.theme == 1 ? 3 : m.theme == 8 ? 0 : 5 + m.r.nextInt(3);
        int fn = (m.theme == 1 || m.theme == 8) ? 0 : 2 + m.r.nextInt(2);
        for (int k = 0; k < wn; k++) wallItem(m, pick(m.r, WALL_W[lvl]));
        for (int k = 0; k < fn; k++) freeItem(m, pick(m.r, FREE_W[lvl]));
        // The treasure room also skips clutter and the rug.
        if (m.theme == 8) return;
        int cn = 6 + m.r.nextInt(5);
        for (int k = 0; k < cn; k++) wallItem(m, -1);
        rug(m);
    }

    /**
     * Returns whether the piece fitted; up to 30 random walls and offsets are tried.
     */
    private boolean wallItem(Room m, int kind) {
        Random r = m.r;
        for (int t = 0; t < 30; t++) {
            int s = r.nextInt(4), w, d;
            switch (kind) {
                case 0 -> { w = 3 + r.nextInt(4); d = 1; }
                case 1 -> { w = 4 + r.nextInt(3); d = 1; }
                case 2 -> { w = 1 + r.nextInt(2); d = 2; }
                case 3 -> { w = 3; d = 1; }
                case 4 -> { w = 5; d = 1; }
                case 5 -> { w = 3; d = 1; }
                case 6 -> { w = 5; d = 1; }
                case 7 -> { w = 3; d = 2; }
                case 8 -> { w = 2 + r.nextInt(2); d = 1; }
                default -> { w = 1; d = 1; }
            }
            // t0 runs from 1 to ROOM-w-1, so a piece ends by 22 and keeps off both corners: with w
            // 5, t0 is 1..18.
            int t0 = 1 + r.nextInt(ROOM - w - 1);
            Fr f = wallFr(m, s, t0);
            // No clearance, so wall pieces may butt against each other.
            if (!f.can(w, d, false)) continue;
            build(m, f, kind, w, d);
            f.claim(w, d);
            return true;
        }
        return false;
    }

    private void build(Room m, Fr f, int kind, int w, int d) {
        Random r = m.r; Sch s = m.s;
        switch (kind) {
            case 0 -> { // bookshelves, sometimes a lantern or skull on top
                // Shelves are two or three high; the top gets a lantern on a third of draws, else
                // a skull on a third of the remainder.
                int hh = 2 + r.nextInt(2);
                for (int u = 0; u < w; u++) for (int y = 0; y < hh; y++)
                    f.place(u, 0, y, mc("bookshelf"));
                if (r.nextInt(3) == 0) f.place(r.nextInt(w), 0, hh,
                        s.lantern + "[hanging=false]");
                else if (r.nextInt(3) == 0) f.place(r.nextInt(w), 0, hh,
                        mc("skeleton_skull[rotation=@S]"));
            }
            case 1 -> { // workstation bench, sometimes a lantern on top
                for (int u = 0; u < w; u++) {
                    String b = BENCH[r.nextInt(BENCH.length)];
                    f.place(u, 0, 0, mc(b));
                    // Lanterns are skipped over brewing stands, cauldrons, anvils and grindstones.
                    if (r.nextInt(5) == 0 && !b.startsWith("brewing")
                            && !b.startsWith("cauldron") && !b.startsWith("anvil")
                            && !b.startsWith("grind"))
                        f.place(u, 0, 1, s.lantern + "[hanging=false]");
                }
            }
            case 2 -> { // beds, heads against the wall
                String bed = m.level == 0 ? "red_bed" : m.level == 1 ? "black_bed" : "purple_bed";
                for (int u = 0; u < w; u++) {
                    // Heads touch the wall and feet lie one block into the room; @B points from
                    // foot toward head.
                    f.place(u, 0, 0, mc(bed) + "[facing=@B,part=head,occupied=false]");
                    f.place(u, 1, 0, mc(bed) + "[facing=@B,part=foot,occupied=false]");
                }
            }
            case 3 -> { // campfire in a brick hearth with a chimney
                // Side posts at u 0 and 2 up to height 2, brick at heights 3..5 across, the
                // campfire at u 1 with air above, and a chiseled chimney at 6..7.
                f.fill(0, 0, 0, 0, 0, 2, s.brick);
                f.fill(2, 0, 0, 2, 0, 2, s.brick);
                f.fill(0, 0, 3, 2, 0, 3, s.brick);
                f.fill(0, 0, 4, 2, 0, 5, s.brick);
                f.place(1, 0, 0, mc("campfire[lit=true,facing=@F,signal_fire=false,waterlogged=false]"));
                f.place(1, 0, 1, mc("air")); f.place(1, 0, 2, mc("air"));
                f.place(1, 0, 6, s.chis); f.place(1, 0, 7, s.chis);
            }
            case 4 -> { // redstone console with lamps at the ends
                String[] low = { "dispenser[facing=@F]", "note_block",
                        "target", "jukebox", "observer[facing=@F]" };
                String[] top = { "lever[face=floor,facing=@F,powered=false]", "comparator[facing=@F]",
                        "daylight_detector", "repeater[facing=@F,delay=3]", "redstone_torch" };
                // low and top hold five entries each, matching this kind's fixed width of 5.
                for (int u = 0; u < w; u++) {
                    f.place(u, 0, 0, mc(low[u]));
                    f.place(u, 0, 1, mc(top[u]));
                }
                f.place(0, 0, 2, mc("redstone_lamp[lit=true]"));
                f.place(4, 0, 2, mc("redstone_lamp[lit=true]"));
            }
            case 5 -> { // pillar arch with an iron door and a hanging lantern
                f.fill(0, 0, 0, 0, 0, 3, s.pillar);
                f.fill(2, 0, 0, 2, 0, 3, s.pillar);
                f.fill(0, 0, 3, 2, 0, 3, s.pillar);
                f.place(1, 0, 0, mc("iron_door[facing=@F,half=lower,hinge=left,open=false,powered=false]"));
                f.place(1, 0, 1, mc("iron_door[facing=@F,half=upper,hinge=left,open=false,powered=false]"));
                f.place(1, 0, 2, s.lantern + "[hanging=true]");
            }
            case 6 -> { // organ pipes of iron bars on note blocks
                // Even positions rise by sh and odd ones drop: sh 2 gives 6, 4, 10, 4, 6 bars,
                // each topped by an end rod.
                int[] hs = { 4, 6, 8, 6, 4 };
                int sh = r.nextInt(3);
                for (int u = 0; u < w; u++) {
                    f.place(u, 0, 0, mc("note_block"));
                    int hh = hs[u] + (u % 2 == 0 ? sh : -sh);
                    for (int y = 1; y <= hh; y++) f.place(u, 0, y, mc("iron_bars"));
                    f.place(u, 0, hh + 1, mc("end_rod[facing=up]"));
                }
            }
            case 7 -> { // furnace rig with a chimney
                // Three furnaces against the wall, iron blocks and bars on the outer cells of the
                // second row, and a wall chimney in the middle up to height 6 with a campfire at
                // 7.
                f.place(0, 0, 0, mc("blast_furnace[facing=@F,lit=false]"));
                f.place(1, 0, 0, mc("smoker[facing=@F,lit=false]"));
                f.place(2, 0, 0, mc("blast_furnace[facing=@F,lit=false]"));
                f.place(0, 1, 0, mc("iron_block")); f.place(2, 1, 0, mc("iron_block"));
                f.place(0, 1, 1, mc("iron_bars")); f.place(2, 1, 1, mc("iron_bars"));
                for (int y = 0; y <= 6; y++) f.place(1, 1, y, s.wall);
                f.place(1, 1, 7, mc("campfire[lit=true,facing=@F,signal_fire=false,waterlogged=false]"));
            }
            case 8 -> { // barrel stacks, sometimes a chiseled bookshelf at the bottom
                for (int u = 0; u < w; u++) {
                    // Stacks one to three high, and a third of the bottom blocks become chiseled
                    // bookshelves.
                    int hh = 1 + r.nextInt(3);
                    for (int y = 0; y < hh; y++) f.place(u, 0, y, mc(y == 0 && r.nextInt(3) == 0
                            ? "chiseled_bookshelf[facing=@F]" : "barrel[facing=up,open=false]"));
                }
            }
            default -> { // one clutter piece
                String piece = CLUTTER[r.nextInt(CLUTTER.length)];
                f.place(0, 0, 0, mc(piece));
                // A barrel piece gets a second barrel on top on half the draws.
                if (piece.startsWith("barrel") && r.nextBoolean())
                    f.place(0, 0, 1, mc("barrel[facing=up,open=false]"));
            }
        }
    }

    /**
     * Up to 40 tries and nothing placed if all fail; the origin is 1..22 on both axes, and the
     * footprint runs along u and into v from there.
     */
    private void freeItem(Room m, int kind) {
        Random r = m.r;
        for (int t = 0; t < 40; t++) {
            int s = r.nextInt(4), w, d;
            switch (kind) { case 0 -> { w = 4; d = 3; } case 1 -> { w = 7; d = 3; }
                default -> { w = 3; d = 3; } }
            int t0 = 1 + r.nextInt(22), t1 = 1 + r.nextInt(22);
            Fr f = new Fr(m, s, t0, t1);
            if (!f.can(w, d, true)) continue;
            buildFree(m, f, kind);
            f.claim(w, d);
            return;
        }
    }

    private void buildFree(Room m, Fr f, int kind) {
        Random r = m.r; Sch s = m.s;
        switch (kind) {
            // Two fence posts with pressure plates form the top, stair seats face it from v 0 and
            // 2 and from both ends, with a candle and a flower pot in two corners.
            case 0 -> { // table with stair seats, candle and flower pot
                String wd = s.wood;
                for (int u = 1; u <= 2; u++) {
                    f.place(u, 1, 0, mc(wd + "_fence"));
                    f.place(u, 1, 1, mc(wd + "_pressure_plate")); // table top
                    f.place(u, 0, 0, mc(wd + "_stairs[facing=@B,half=bottom,shape=straight]"));
                    f.place(u, 2, 0, mc(wd + "_stairs[facing=@F,half=bottom,shape=straight]"));
                }
                f.place(0, 1, 0, mc(wd + "_stairs[facing=@D,half=bottom,shape=straight]"));
                f.place(3, 1, 0, mc(wd + "_stairs[facing=@U,half=bottom,shape=straight]"));
                f.place(0, 0, 0, mc("candle[candles=3,lit=true]"));
                f.place(3, 2, 0, mc("flower_pot"));
            }
            case 1 -> { // effigy on a plinth, materials by level
                String limb, torso, head;
                limb = s.wall;
                if (m.level == 0) { torso = s.brick; head = s.chis; }
                else if (m.level == 1) { torso = mc("iron_block");
                    head = mc("wither_skeleton_skull[rotation=@S]"); }
                else { torso = mc("gold_block");
                    head = mc("wither_skeleton_skull[rotation=@S]"); }
                // The plinth spans u 1..5, v 0..2; legs, torso (heights 3..5), arms, head and bars
                // stand on v 1, and the staff runs at u 6, so the width of 7 covers it.
                f.fill(1, 0, 0, 5, 2, 0, s.pillar); // plinth
                for (int y = 1; y <= 2; y++) { f.place(2, 1, y, limb); f.place(4, 1, y, limb); } // legs
                f.fill(2, 1, 3, 4, 1, 5, torso);    // torso
                for (int y = 4; y <= 5; y++) { f.place(1, 1, y, limb); f.place(5, 1, y, limb); } // arms
                f.place(3, 1, 6, head);             // head
                f.place(3, 1, 7, mc("iron_bars"));
                for (int y = 0; y <= 6; y++) f.place(6, 1, y, mc("iron_bars")); // staff
                f.place(6, 1, 7, mc("lightning_rod[facing=up]"));
                f.place(3, 0, 4, mc("iron_trapdoor[facing=@B,half=bottom,open=true]"));
            }
            case 2 -> { // pillar base with random concrete on top
                // A 3x3 pillar base, a 3x3x3 block of randomly coloured concrete above it, and a
                // lantern on top.
                f.fill(0, 0, 0, 2, 2, 0, s.pillar);
                for (int u = 0; u < 3; u++) for (int v = 0; v < 3; v++)
                    for (int y = 1; y <= 3; y++)
                        f.place(u, v, y, mc(COLOURS[r.nextInt(6)] + "_concrete"));
                f.place(1, 1, 4, s.lantern + "[hanging=false]");
            }
            case 3 -> { // piston rig with observers and corner posts
                // An iron base with piston, observers, dispenser and dropper on the first layer,
                // bars with lightning rods on the four corners, and a lamp and end rod over the
                // centre.
                f.fill(0, 0, 0, 2, 2, 0, mc("iron_block")); // base
                f.place(1, 1, 1, mc("piston[facing=up,extended=false]"));
                f.place(0, 1, 1, mc("observer[facing=up,powered=false]"));
                f.place(2, 1, 1, mc("observer[facing=up,powered=false]"));
                f.place(1, 0, 1, mc("dispenser[facing=@B]"));
                f.place(1, 2, 1, mc("dropper[facing=@F]"));
                for (int[] c : new int[][] { {0, 0}, {2, 0}, {0, 2}, {2, 2} }) {
                    for (int y = 1; y <= 3; y++) f.place(c[0], c[1], y, mc("iron_bars"));
                    f.place(c[0], c[1], 4, mc("lightning_rod[facing=up]"));
                }
                f.place(1, 1, 2, mc("redstone_lamp[lit=true]"));
                f.place(1, 1, 3, mc("end_rod[facing=up]"));
            }
            case 4 -> { // copper column, more oxidised toward the top
                f.fill(0, 0, 0, 2, 2, 0, mc("waxed_copper_block"));
                String[] cu = { "waxed_cut_copper", "waxed_exposed_cut_copper",
                    "waxed_weathered_cut_copper", "waxed_oxidized_cut_copper", "waxed_oxidized_cut_copper" };
                // Five cut-copper blocks on a copper base, more oxidised going up.
                for (int y = 0; y < 5; y++) f.place(1, 1, y + 1, mc(cu[y]));
                for (int[] c : new int[][] { {0, 1}, {2, 1}, {1, 0}, {1, 2} })
                        f.place(c[0], c[1], 3, mc("iron_bars"));
                f.place(1, 1, 6, mc("lightning_rod[facing=up]"));
            }
            case 5 -> { // amethyst on an obsidian plinth
                f.fill(0, 0, 0, 2, 2, 0, mc("obsidian"));
                f.place(1, 1, 1, mc("amethyst_block"));
                f.place(1, 1, 2, mc("budding_amethyst"));
                f.place(1, 1, 3, mc("amethyst_cluster[facing=up]"));
                for (int[] c : new int[][] { {0, 1}, {2, 1}, {1, 0}, {1, 2} })
                    f.place(c[0], c[1], 1, mc("end_rod[facing=up]"));
                for (int[] c : new int[][] { {0, 0}, {2, 0}, {0, 2}, {2, 2} })
                    f.place(c[0], c[1], 1, mc("amethyst_cluster[facing=up]"));
            }
            default -> { // bone cross with a skull on top
                // A bone base, an upright at heights 1..4 with crossbars at 3, bars on both sides,
                // a skull on top and cobwebs in two corners.
                f.fill(0, 0, 0, 2, 2, 0, mc("bone_block"));
                for (int y = 1; y <= 4; y++) f.place(1, 1, y, mc("bone_block[axis=y]"));
                f.place(0, 1, 3, mc("bone_block[axis=x]"));
                f.place(2, 1, 3, mc("bone_block[axis=x]"));
                f.place(1, 0, 2, mc("iron_bars")); f.place(1, 2, 2, mc("iron_bars"));
                f.place(1, 0, 3, mc("iron_bars")); f.place(1, 2, 3, mc("iron_bars"));
                f.place(1, 1, 5, mc("skeleton_skull[rotation=@S]"));
                f.place(0, 0, 1, mc("cobweb")); f.place(2, 2, 1, mc("cobweb"));
            }
        }
    }

    /** Rectangular bordered carpet on free floor. */
    private void rug(Room m) {
        Random r = m.r;
        for (int t = 0; t < 30; t++) {
            int w = 5 + r.nextInt(4), d = 4 + r.nextInt(3);
            // Width 5..8 and depth 4..6; the start keeps the rug off row and column 0.
            int x = 1 + r.nextInt(ROOM - w - 1), z = 1 + r.nextInt(ROOM - d - 1);
            boolean ok = true;
            for (int i = 0; i < w && ok; i++) for (int j = 0; j < d && ok; j++)
                if (!free(m, x + i, z + j)) ok = false;
            if (!ok) continue;
            // Border and centre colours are drawn separately and may match.
            String a = COLOURS[r.nextInt(6)], b = COLOURS[r.nextInt(6)];
            for (int i = 0; i < w; i++) for (int j = 0; j < d; j++) {
                boolean border = i == 0 || j == 0 || i == w - 1 || j == d - 1;
                rset(m, x + i, 0, z + j, mc((border ? a : b) + "_carpet"));
            }
            return;
        }
    }

    /** Glowstone set into the floor on a jittered grid, sparser on deeper levels. */
    private void glow(Room m) {
        // Grid spacing 5, 6 or 7 by level, starting at 2: level 0 tries 2, 7, 12, 17, 22 on each
        // axis.
        int step = m.level == 0 ? 5 : m.level == 1 ? 6 : 7;
        for (int gx = 2; gx < ROOM - 1; gx += step)
            for (int gz = 2; gz < ROOM - 1; gz += step) {
                // Jitter of -1..+1 comes from the hash, so it uses none of the room's Random
                // draws.
                int rx = gx + hash(m.cx * 7 + gx, m.py, m.cz * 5 + gz, 11) % 3 - 1;
                int rz = gz + hash(m.cx * 7 + gx, m.py, m.cz * 5 + gz, 12) % 3 - 1;
                if (rx < 1 || rz < 1 || rx >= ROOM - 1 || rz >= ROOM - 1
                        || !m.safe[rx][rz] || m.h[rx][rz] != 0
                        || blockedByLayout(m, rx, rz) || !walkable(m, rx, rz)
                        || !empty(m, rx, 1, rz)) continue;
                // Glowstone replaces the floor block itself.
                rset(m, rx, -1, rz, mc("glowstone"));
            }
    }

    /** Lanterns hanging from chains under the ceiling. */
    private void chandeliers(Room m) {
        // spots[4] is never read: the fifth chandelier goes to 12,12 instead. Level 2 uses only
        // the first three spots.
        int[][] spots = { {6, 6}, {ROOM - 7, 6}, {6, ROOM - 7}, {ROOM - 7, ROOM - 7}, {11, 11} };
        int n = m.level == 2 ? 3 : 5;
        for (int k = 0; k < n; k++) {
            int rx = spots[k][0], rz = spots[k][1];
            if (k == 4) { rx = 12; rz = 12; } // room centre
            boolean ok = true;
            // Heights 19..23 must be empty, just under the ceiling layer at 24.
            for (int y = 19; y < ROOM; y++) if (!empty(m, rx, y, rz)) ok = false;
            if (!ok) continue;
            // Chains at 21..23 hold a lantern at 20.
            for (int y = 21; y < ROOM; y++) rset(m, rx, y, rz, mc("chain[axis=y]"));
            rset(m, rx, 20, rz, m.s.lantern + "[hanging=true]");
        }
    }

    /** Wall banners in random colours on clear wall segments. */
    private void banners(Room m) {
        int n = 4 + m.r.nextInt(3);
        for (int k = 0; k < n; k++) {
            // Offsets 3..20 along a random wall.
            int s = m.r.nextInt(4), t = 3 + m.r.nextInt(ROOM - 6);
            Fr f = wallFr(m, s, t);
            int rx = f.rx(0, 0), rz = f.rz(0, 0);
            if (blockedByLayout(m, rx, rz)) continue;
            // Frame sides 0..3 map to door flags 2, 3, 0, 1, so no banner hangs over an opening.
            if (inStrip(t) && m.door[s == 0 ? 2 : s == 1 ? 3 : s == 2 ? 0 : 1]) continue; // over a doorway
            // The banner sits at height 6 and needs that block and the one below empty.
            if (!empty(m, rx, 6, rz) || !empty(m, rx, 5, rz)) continue;
            f.place(0, 0, 6, mc(COLOURS[m.r.nextInt(6)] + "_wall_banner[facing=@F]"));
        }
    }

    // =======================================================================
    // populate: spawners and mobs
    // =======================================================================
    /** Assign a level's weighted mob types to a spawner. */
    private void setSpawnerTypes(Spawner s, int level) {
        // Level 1 weights give crawlers 3/5 and archers 2/5; level 2 gives archers and crawlers
        // 3/7 each and shifters 1/7.
        if (level == 0) { s.types = new String[] { "puzzlecube:cube_crawler" }; s.weights = new int[] { 1 }; }
        else if (level == 1) { s.types = new String[] { "puzzlecube:cube_crawler",
            "puzzlecube:grid_archer" }; s.weights = new int[] { 3, 2 }; }
        else { s.types = new String[] { "puzzlecube:grid_archer",
            "puzzlecube:cube_crawler", "puzzlecube:cube_shifter" }; s.weights = new int[] { 3, 3, 1 }; }
    }

    /**
     * Shared by every room in this plan, in decoration order; each counts calls to addMob(),
     * whether or not a spot was found.
     */
    private int wardens, shifters; // spread the set-pieces across the game

    /**
     * Up to 60 random floor cells; if none fits, no mob is added and nothing reports it.
     */
    private void addMob(Room m, String type) {
        Random r = m.r;
        for (int t = 0; t < 60; t++) {
            int rx = r.nextInt(ROOM), rz = r.nextInt(ROOM);
            if (!m.safe[rx][rz] || m.entrance) continue; // entrance hall is mob-free
            // Checks decor at the standing height: an empty, air or cobweb spot accepts the mob.
            Integer dc = decor.get(key(m.x0 + rx, m.y0 + m.h[rx][rz], m.z0 + rz));
            boolean cob = dc != null && palette.get(dc).equals("minecraft:cobweb");
            if (dc != null && !palette.get(dc).equals("minecraft:air") && !cob) continue;
            // Reserved cells are allowed in moat, platform and treasure rooms.
            if (blockedByLayout(m, rx, rz)
                    && m.theme != 2 && m.theme != 3 && m.theme != 8) continue;
            Mob mob = new Mob();
            mob.type = type; mob.x = m.x0 + rx; mob.y = m.y0 + m.h[rx][rz]; mob.z = m.z0 + rz;
            mobs.add(mob);
            return;
        }
    }

    /**
     * The entrance room returns early and gets no spawner or mobs.
     */
    private void populate(Room m) {
        if (m.entrance) return;
        Random r = m.r;
        int lvl = m.level;
        // a quarter of rooms get a spawner; cages already have one, the treasure room none
        if (m.theme != 4 && m.theme != 8 && r.nextInt(100) < 25) {
            for (int t = 0; t < 40; t++) {
                int rx = 3 + r.nextInt(18), rz = 3 + r.nextInt(18);
                if (!m.safe[rx][rz] || m.h[rx][rz] != 0 || blockedByLayout(m, rx, rz)
                        || !empty(m, rx, 0, rz) || !empty(m, rx + 1, 0, rz)) continue;
                Spawner s = new Spawner(); s.x = m.x0 + rx; s.y = m.y0; s.z = m.z0 + rz;
                s.level = lvl; setSpawnerTypes(s, lvl); spawners.add(s);
                rset(m, rx, 0, rz, mc("spawner"));
                rset(m, rx + 1, 0, rz, mc("cobweb"));
                m.safe[rx][rz] = false; break;
            }
        }
        // The treasure room is on level 2, so it can still get a second warden below.
        if (m.treasure) { addMob(m, "puzzlecube:cube_warden"); wardens++; }
        if (lvl == 0) {
            for (int k = 2 + r.nextInt(3); k > 0; k--) addMob(m, "puzzlecube:cube_crawler");
            if (r.nextInt(100) < 35) addMob(m, "puzzlecube:grid_archer");
        } else if (lvl == 1) {
            for (int k = 1 + r.nextInt(3); k > 0; k--) addMob(m, "puzzlecube:cube_crawler");
            for (int k = 1 + r.nextInt(2); k > 0; k--) addMob(m, "puzzlecube:grid_archer");
            // Cell (2,2) is the last room decorated on level 1, and level 0 never adds a shifter,
            // so this forces one on level 1 when no earlier call was made.
            if (r.nextInt(100) < 20 || (shifters == 0 && m.cx == 2 && m.cz == 2)) {
                addMob(m, "puzzlecube:cube_shifter"); shifters++; }
        } else {
            for (int k = 1 + r.nextInt(2); k > 0; k--) addMob(m, "puzzlecube:cube_crawler");
            for (int k = 1 + r.nextInt(3); k > 0; k--) addMob(m, "puzzlecube:grid_archer");
            // Beyond the 40% chance, even-parity cells of non-pit rooms add a warden on a coin
            // flip while fewer than two have been requested.
            if (r.nextInt(100) < 40 || (wardens < 2 && (m.cx + m.cz) % 2 == 0
                    && m.theme != 3 && r.nextBoolean())) {
                addMob(m, "puzzlecube:cube_warden"); wardens++;
            }
            if (r.nextInt(100) < 40) { addMob(m, "puzzlecube:cube_shifter"); shifters++; }
        }
    }

    /** The cell (x, z) on the given level that holds the stairs up. */
    public int[] stairRoom(int py) { return endCell[py]; }

    /** Theme of each room. */
    public final int[] themeAt = new int[27]; // level*9 + z*3 + x
}
