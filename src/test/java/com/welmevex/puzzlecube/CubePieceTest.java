/*
 * Builds one CubePiece, turned once clockwise, into a fresh ServerLevel once for the whole class
 * and checks it three ways: every cell of the 80-block cube against the CubePlan of the same seed,
 * the chests, spawners and mobs it leaves behind, and a rebuild from the piece saved to a tag and
 * loaded back. The tests only read the shared piece and level, and every position goes through
 * at().
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.StartPuzzleCube;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The building job: a CubePiece turned once clockwise, built chunk by chunk on ground 6 blocks below it. */
class CubePieceTest {
    private static final long SEED = 777L;
    /**
     * OX, Y0, OZ place the piece's corner; GROUND = 70 - 6 = 64 is the height of the land, six
     * blocks below the cube's floor.
     */
    private static final int OX = 16, Y0 = 70, OZ = -40, GROUND = Y0 - 6;
    /**
     * Surface and ocean floor are both GROUND everywhere, so the site is flat dry land.
     */
    private static final ChunkGenerator TERRAIN = new ChunkGenerator((x, z) -> GROUND, (x, z) -> GROUND);
    /**
     * Made from the same SEED as the piece, so it holds the exact blocks the piece should place.
     */
    private static final CubePlan PLAN = new CubePlan(SEED);
    private static CubePiece piece;
    private static ServerLevel level;

    @BeforeAll
    static void build() {
        StartPuzzleCube.load();
        // Corner OX, Y0, OZ, rotation 1 and SEED; StartPuzzleCube.load() must run first so the
        // mod's registries are filled.
        piece = new CubePiece(OX, Y0, OZ, 1, SEED);
        level = build(piece);
    }

    private static ServerLevel build(StructurePiece piece) {
        // Used for the original piece and for the reloaded one, so both get identical fresh levels
        // whose block maps can be compared whole.
        ServerLevel built = new ServerLevel(TERRAIN, StartPuzzleCube.MIN_Y, StartPuzzleCube.HEIGHT);
        StartPuzzleCube.place(new StructureStart(List.of(piece)), built, TERRAIN, SEED);
        return built;
    }

    /** Rotation 1 puts local (lx, lz) at world (OX + 79 - lz, OZ + lx). */
    private static BlockPos at(int lx, int y, int lz) {
        // Example: local (0, y, 0) lands at world (95, 70 + y, -40), and local (79, y, 79) at (16,
        // 70 + y, 39).
        return new BlockPos(OX + 79 - lz, Y0 + y, OZ + lx);
    }

    private static String block(int lx, int y, int lz) {
        return level.getBlockState(at(lx, y, lz)).toString();
    }

    @Test
    void buildsThePlanTurnedOnAFoundationWithAPavedApproachAndLanternPosts() {
        // Counts plan specs for water or lava that carry a property list; each such block must
        // leave exactly one scheduled fluid tick.
        int fluids = 0;
        for (int lx = 0; lx <= 79; lx++) {
            for (int y = 0; y <= 79; y++) {
                for (int lz = 0; lz <= 79; lz++) {
                    String spec = PLAN.palette.get(PLAN.block(lx, y, lz));
                    // The expected state is the plan's spec resolved and then rotated, so
                    // directional blocks must be turned to match; air cells are checked too.
                    assertEquals(SpecResolver.resolve(spec).rotate(Rotation.CLOCKWISE_90), level.getBlockState(at(lx, y, lz)));
                    fluids += spec.startsWith("minecraft:water[") || spec.startsWith("minecraft:lava[") ? 1 : 0;
                }
            }
        }
        assertTrue(fluids > 0);
        assertEquals(fluids, level.getFluidTicks().size());
        Set<String> foundation = Set.of("minecraft:cobblestone", "minecraft:stone_bricks", "minecraft:mossy_stone_bricks");
        // From y = -1 down to GROUND - 1 - Y0 = -7, the foundation fills every layer under a
        // corner and under the far edge, one block below the ground height.
        for (int y = -1; y >= GROUND - 1 - Y0; y--) {
            assertTrue(foundation.contains(block(0, y, 0)), "foundation at " + y);
            assertTrue(foundation.contains(block(79, y, 40)), "foundation at " + y);
            // Local z = -10 lies in front of the cube, outside the plan, where the paved approach
            // at lx 13 is cobblestone all the way down.
            assertEquals("minecraft:cobblestone", block(13, y, -10));
        }
        // Nothing is placed at y = -8, so the foundation stops there.
        assertEquals("minecraft:air", block(0, GROUND - 2 - Y0, 0));
        assertEquals("minecraft:cobblestone", block(13, 0, -10)); // no gap under the paving
        assertTrue(Set.of("minecraft:stone_bricks", "minecraft:mossy_stone_bricks").contains(block(13, 1, -10)));
        // Above the approach at y 9, local z = -24, is air, and by z = -25 there is no paving at y
        // 1.
        assertEquals("minecraft:air", block(13, 9, -24));
        assertEquals("minecraft:air", block(13, 1, -25));
        // Four posts stand at lx 7 and 20, on both sides of the approach column lx 13, at lz -3
        // and -9, each with a wall at y 4 and a lantern on top at y 5.
        for (int[] post : new int[][]{{7, -3}, {20, -3}, {7, -9}, {20, -9}}) {
            assertEquals("minecraft:cobblestone", block(post[0], 0, post[1]));
            assertEquals("minecraft:stone_bricks", block(post[0], 1, post[1]));
            assertEquals("minecraft:stone_brick_wall", block(post[0], 4, post[1]));
            assertEquals("minecraft:lantern", block(post[0], 5, post[1]));
        }
        // A north-facing chest turned clockwise faces east, the same turn the whole build gets.
        assertEquals("minecraft:chest[facing=east]", SpecResolver.resolve("minecraft:chest[facing=north]")
                .rotate(Rotation.CLOCKWISE_90).toString());
    }

    @Test
    void fillsChestsSpawnersAndPersistentMobsFromThePlan() {
        Map<BlockPos, String> chests = new HashMap<>();
        // Keys are world positions through at(), so a chest at any other position finds null and
        // fails the loot table check.
        PLAN.chests.forEach(c -> chests.put(at(c.x, c.y, c.z), "chests/" + c.tag));
        Map<BlockPos, Set<String>> spawners = new HashMap<>();
        PLAN.spawners.forEach(s -> spawners.put(at(s.x, s.y, s.z), Set.of(s.types)));
        int chestCount = 0, spawnerCount = 0;
        for (BlockEntity entity : level.getBlockEntities().values()) {
            // Every block entity that is not a container is read as a spawner, so any other kind
            // would fail the spawner lookup.
            if (entity instanceof RandomizableContainerBlockEntity chest) {
                ResourceLocation table = chest.getLootTable().location();
                assertEquals(PuzzleCube.MODID + ":" + chests.get(chest.getBlockPos()), table.toString());
                // The loot table must also exist as a JSON resource under
                // data/<namespace>/loot_table/.
                assertNotNull(getClass().getResource("/data/" + table.getNamespace() + "/loot_table/" + table.getPath() + ".json"));
                chestCount++;
            } else {
                CompoundTag data = entity.saveWithoutMetadata(level.registryAccess());
                // The saved data names the spawner's current entity in SpawnData; SpawnPotentials
                // must hold one entry per type the plan lists.
                String type = data.getCompound("SpawnData").getCompound("entity").getString("id");
                assertTrue(spawners.get(entity.getBlockPos()).contains(type), type);
                assertEquals(spawners.get(entity.getBlockPos()).size(), data.getList("SpawnPotentials").size());
                spawnerCount++;
            }
        }
        assertEquals(PLAN.chests.size(), chestCount);
        assertEquals(PLAN.spawners.size(), spawnerCount);
        // Every entity in the level is one of the plan's mobs, and each is marked persistent so it
        // is not despawned.
        assertEquals(PLAN.mobs.size(), level.getEntities().size());
        for (Entity entity : level.getEntities()) {
            assertTrue(((Mob) entity).isPersistenceRequired());
        }
    }

    @Test
    void savedAndLoadedBackThroughItsTypeItBuildsTheSameBlocks() {
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        CompoundTag tag = piece.createTag(context);
        // The tag's id string picks the registered piece type, whose loader rebuilds the piece
        // with the same context.
        StructurePiece loaded = BuiltInRegistries.STRUCTURE_PIECE.get(ResourceLocation.parse(tag.getString("id")))
                .load(context, tag);
        assertEquals(piece.getBoundingBox(), loaded.getBoundingBox());
        // A second level built from the loaded piece must hold exactly the same blocks.
        assertEquals(level.getBlocks(), build(loaded).getBlocks());
    }
}
