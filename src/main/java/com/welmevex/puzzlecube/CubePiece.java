/*
 * Places a seeded cube plan into world generation one chunk at a time. Each postProcess call clips
 * the piece bounds to the chunk box, maps every world column back to local coordinates, and lays
 * either a foundation with the plan's blocks or the paved approach strip. It then adds lantern
 * posts, chest loot tables, spawner data and mobs, skipping any whose rotated column lies outside
 * the chunk box. The plan and its rotated block states are rebuilt from the seed and rotation and
 * kept in small shared caches, so the chunks of one cube reuse them. Only five values are saved,
 * and a reloaded piece rebuilds its plan from the stored seed.
 */
package com.welmevex.puzzlecube;

import com.mojang.logging.LogUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.slf4j.Logger;

/**
 * The generated cube. Places the plan's blocks into the given chunk on a
 * foundation, paves the approach in front of it with lantern posts, and fills
 * in chest loot tables, spawners and mobs.
 *
 * The plan is laid out in local coordinates and rotated into the world
 * through the helpers below.
 */
public class CubePiece extends StructurePiece {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Recently used plans, shared between worldgen threads. */
    private static final Map<Long, CubePlan> PLANS = Collections.synchronizedMap(
            new LinkedHashMap<>(4, 0.75F, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, CubePlan> eldest) {
                    // With access order set by the true constructor flag, every get moves an entry
                    // to the end, so adding a fourth plan evicts the least recently used one.
                    return size() > 3;
                }
            });

    /** Resolved palette BlockStates per (seed, rotation). */
    private static final Map<String, BlockState[]> STATES = Collections.synchronizedMap(
            new LinkedHashMap<>(4, 0.75F, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, BlockState[]> eldest) {
                    // Same access-order eviction, keeping at most six resolved palettes, one per
                    // seed and rotation pair.
                    return size() > 6;
                }
            });

    /**
     * The highest local coordinate on each axis: the cube spans 0..S inclusive, 80 blocks per side
     * and 80 layers up from y0. S minus a coordinate mirrors it in the transforms.
     */
    private static final int S = 79;
    /** Length of the approach strip in front of the cube (local z < 0). */
    private static final int APRON = 24;
    /** How far the foundation may reach below y0. */
    private static final int DEPTH = 28;

    /**
     * These five values are the piece's only saved state; everything else is derived from them in
     * postProcess.
     */
    private final int ox;
    private final int y0;
    private final int oz;
    private final int rot;
    private final long seed;

    // The placement transform. rot = number of 90-degree turns applied to the
    // local box; local coordinates map into the world relative to the origin.
    private static int wxOf(int ox, int rot, int lx, int lz) {
        // Example, rot 1 with local (lx 10, lz 0): world x is ox + 79 and world z is oz + 10 from
        // wzOf. The inverse in postProcess maps dx 79, dz 10 back to lx 10, lz 0.
        return switch (rot) {
            case 0 -> ox + lx;
            case 1 -> ox + (S - lz);
            case 2 -> ox + (S - lx);
            default -> ox + lz;
        };
    }

    private static int wzOf(int oz, int rot, int lx, int lz) {
        return switch (rot) {
            case 0 -> oz + lz;
            case 1 -> oz + lx;
            case 2 -> oz + (S - lz);
            default -> oz + (S - lx);
        };
    }

    private int wx(int lx, int lz) {
        return wxOf(ox, rot, lx, lz);
    }

    private int wz(int lx, int lz) {
        return wzOf(oz, rot, lx, lz);
    }

    /**
     * The transform only swaps and mirrors axes, so local corners (0, -APRON) and (S, S) land on
     * opposite world corners. Taking min and max covers cube plus apron for any rotation. Example,
     * rot 2: x runs ox..ox+79 and z runs oz..oz+103. Y runs from y0 - 28 to y0 + 79.
     */
    private static BoundingBox bounds(int ox, int y0, int oz, int rot) {
        int ax = wxOf(ox, rot, 0, -APRON), az = wzOf(oz, rot, 0, -APRON);
        int bx = wxOf(ox, rot, S, S), bz = wzOf(oz, rot, S, S);
        return new BoundingBox(Math.min(ax, bx), y0 - DEPTH, Math.min(az, bz),
                Math.max(ax, bx), y0 + S, Math.max(az, bz));
    }

    public CubePiece(int ox, int y0, int oz, int rot, long seed) {
        // Generation depth is 0.
        super(ModStructures.CUBE_PIECE.get(), 0, bounds(ox, y0, oz, rot));
        this.ox = ox;
        this.y0 = y0;
        this.oz = oz;
        this.rot = rot;
        this.seed = seed;
    }

    public CubePiece(CompoundTag tag) {
        // The tag keys must match those written in addAdditionalSaveData.
        super(ModStructures.CUBE_PIECE.get(), tag);
        this.ox = tag.getInt("ox");
        this.y0 = tag.getInt("y0");
        this.oz = tag.getInt("oz");
        this.rot = tag.getInt("rot");
        this.seed = tag.getLong("seed");
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("ox", ox);
        tag.putInt("y0", y0);
        tag.putInt("oz", oz);
        tag.putInt("rot", rot);
        tag.putLong("seed", seed);
    }

    private CubePlan plan() {
        // The whole get-then-put runs under the map's lock. Otherwise two worldgen threads could
        // both miss and each build the same plan.
        synchronized (PLANS) {
            CubePlan plan = PLANS.get(seed);
            if (plan == null) {
                plan = new CubePlan(seed);
                PLANS.put(seed, plan);
            }
            return plan;
        }
    }

    private BlockState[] states(CubePlan plan) {
        // Rotation is part of the key because rotate changes directional properties, so each
        // rotation needs its own array. The cached array is shared across threads and must not be
        // modified.
        String key = seed + "/" + rot;
        synchronized (STATES) {
            BlockState[] states = STATES.get(key);
            if (states == null) {
                // rot indexes the Rotation enum directly, so it must be 0..3 here or the lookup
                // throws.
                Rotation r = Rotation.values()[rot];
                states = new BlockState[plan.palette.size()];
                for (int i = 0; i < states.length; i++) {
                    states[i] = SpecResolver.resolve(plan.palette.get(i)).rotate(r);
                }
                STATES.put(key, states);
            }
            return states;
        }
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        CubePlan plan = plan();
        BlockState[] states = states(plan);
        // Fluid flags are computed once per palette index rather than once per placed block.
        boolean[] fluid = new boolean[states.length];
        for (int i = 0; i < states.length; i++) {
            fluid[i] = !states[i].getFluidState().isEmpty();
        }
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockState cobble = Blocks.COBBLESTONE.defaultBlockState();
        BlockState brick = Blocks.STONE_BRICKS.defaultBlockState();
        BlockState mossy = Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        // Clamps the plan's vertical range to the build limits; y - y0 later gives the local
        // layer.
        int minY = Math.max(level.getMinBuildHeight(), y0);
        int maxY = Math.min(level.getMaxBuildHeight() - 1, y0 + S);

        // The shift gives the chunk index for negative coordinates too, so this logs once per
        // cube, from the chunk holding the origin column.
        if (chunkPos.x == (ox >> 4) && chunkPos.z == (oz >> 4)) {
            LOGGER.info("The Cube at {} {} {} facing rotation {} ({})", ox, y0, oz, rot, plan.summary);
        }

        // Intersecting the chunk box with the piece box keeps every write inside the chunk being
        // generated.
        int x1 = Math.min(box.maxX(), boundingBox.maxX());
        int z1 = Math.min(box.maxZ(), boundingBox.maxZ());
        for (int x = Math.max(box.minX(), boundingBox.minX()); x <= x1; x++) {
            for (int z = Math.max(box.minZ(), boundingBox.minZ()); z <= z1; z++) {
                // Invert the placement transform once: world -> local.
                int dx = x - ox, dz = z - oz;
                int lx, lz;
                switch (rot) {
                    case 0:
                        lx = dx;
                        lz = dz;
                        break;
                    case 1:
                        lx = dz;
                        lz = S - dx;
                        break;
                    case 2:
                        lx = S - dx;
                        lz = S - dz;
                        break;
                    default:
                        lx = S - dz;
                        lz = dx;
                        break;
                }
                int ground = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                if (lz >= 0 && lz <= S && lx >= 0 && lx <= S) {
                    // Foundation under the cube, then the plan's blocks.
                    for (int y = y0 - 1; y >= Math.max(ground - 1, y0 - DEPTH); y--) {
                        pos.set(x, y, z);
                        // Java's signed % gives negative remainders at negative coordinates, so
                        // there only exact multiples match. The mix stays fixed per position.
                        BlockState s = (x + y + z) % 5 == 0 ? mossy
                                : (x * 7 + z * 13 + y) % 3 == 0 ? brick : cobble;
                        level.setBlock(pos, s, 2);
                    }
                    for (int y = minY; y <= maxY; y++) {
                        // plan.block returns a palette index that selects the pre-rotated state.
                        int idx = plan.block(lx, y - y0, lz);
                        pos.set(x, y, z);
                        level.setBlock(pos, states[idx], 2);
                        if (fluid[idx]) {
                            // The position is copied because pos is reused for every block, and
                            // the tick makes the placed fluid start updating.
                            level.scheduleTick(pos.immutable(), states[idx].getFluidState().getType(), 0);
                        }
                    }
                } else if (lz < 0 && lz >= -APRON) {
                    // The approach path: foundation, paving at y0 + 1, and
                    // cleared air above it.
                    if (lx < 8 || lx > 19) {
                        continue;
                    }
                    // Unlike under the cube, the foundation here includes y0 itself. CubeStructure
                    // passes y0 two below the chosen floor, so the paving at y0 + 1 sits one block
                    // under that floor.
                    for (int y = y0; y >= Math.max(ground - 1, y0 - DEPTH); y--) {
                        pos.set(x, y, z);
                        level.setBlock(pos, cobble, 2);
                    }
                    pos.set(x, y0 + 1, z);
                    BlockState s = (x * 3 + z * 5) % 4 == 0 ? mossy : brick;
                    level.setBlock(pos, s, 2);
                    // Clears eight blocks of headroom above the paving so terrain does not bury
                    // the path.
                    for (int y = y0 + 2; y <= y0 + 9; y++) {
                        pos.set(x, y, z);
                        level.setBlock(pos, air, 2);
                    }
                }
            }
        }

        // Lantern posts on both sides of the approach path.
        for (int lzp : new int[]{-3, -9}) {
            // Four posts, at local z -3 and -9 on each side. placePost checks its own column
            // against the box because each post may fall in any chunk.
            for (int lxp : new int[]{7, 20}) {
                placePost(level, pos, box, lxp, lzp);
            }
        }

        // Chests, looted from the table named by their tag.
        for (CubePlan.Chest c : plan.chests) {
            int x = wx(c.x, c.z), z = wz(c.x, c.z);
            // Only x and z are checked, and chunk boxes do not overlap. Each chest, spawner and
            // mob is handled only by the chunk containing its column, so mobs are not added once
            // per chunk.
            if (x < box.minX() || x > box.maxX() || z < box.minZ() || z > box.maxZ()) {
                continue;
            }
            pos.set(x, y0 + c.y, z);
            // Skipped when the plan put no container at that spot. The loot table is looked up
            // under the mod namespace as chests/ plus the tag, seeded from the worldgen random.
            if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
                chest.setLootTable(
                        ResourceKey.create(Registries.LOOT_TABLE,
                                ResourceLocation.fromNamespaceAndPath(PuzzleCube.MODID, "chests/" + c.tag)),
                        random.nextLong());
            }
        }

        // Spawners, packed straight onto the block entity.
        for (CubePlan.Spawner s : plan.spawners) {
            int x = wx(s.x, s.z), z = wz(s.x, s.z);
            if (x < box.minX() || x > box.maxX() || z < box.minZ() || z > box.maxZ()) {
                continue;
            }
            pos.set(x, y0 + s.y, z);
            BlockEntity be = level.getBlockEntity(pos);
            if (be == null) {
                continue;
            }
            // Replaces the block entity's data with the tag built by spawnerTag, positioned at the
            // same world coordinates.
            be.loadWithComponents(spawnerTag(s, x, y0 + s.y, z), level.registryAccess());
        }

        // Placed mobs: finalized and persistent.
        for (CubePlan.Mob m : plan.mobs) {
            int x = wx(m.x, m.z), z = wz(m.x, m.z);
            if (x < box.minX() || x > box.maxX() || z < box.minZ() || z > box.maxZ()) {
                continue;
            }
            pos.set(x, y0 + m.y, z);
            Optional<EntityType<?>> type = EntityType.byString(m.type);
            // An unparsable or unknown id skips the mob without any error.
            if (type.isEmpty()) {
                continue;
            }
            Entity e = type.get().create(level.getLevel());
            if (e == null) {
                continue;
            }
            // Centers the mob in its block with a random yaw from 0 to 360 degrees.
            e.moveTo(x + 0.5, y0 + m.y, z + 0.5, random.nextFloat() * 360F, 0);
            if (e instanceof Mob mob) {
                // Persistence stops the mob from despawning, and finalizeSpawn runs with the
                // structure spawn type and no group data.
                mob.setPersistenceRequired();
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.STRUCTURE, null);
            }
            level.addFreshEntity(e);
        }
    }

    /**
     * A stone post with a wall column and a lantern on top, standing on a
     * foundation down to the ground. Only placed when inside the chunk box.
     */
    private void placePost(WorldGenLevel level, BlockPos.MutableBlockPos pos, BoundingBox box,
                           int lx, int lz) {
        int x = wx(lx, lz), z = wz(lx, lz);
        if (x < box.minX() || x > box.maxX() || z < box.minZ() || z > box.maxZ()) {
            return;
        }
        int ground = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
        // Same foundation depth rule as the approach path, starting at y0.
        for (int y = y0; y >= Math.max(ground - 1, y0 - DEPTH); y--) {
            pos.set(x, y, z);
            level.setBlock(pos, Blocks.COBBLESTONE.defaultBlockState(), 2);
        }
        pos.set(x, y0 + 1, z);
        level.setBlock(pos, Blocks.STONE_BRICKS.defaultBlockState(), 2);
        // Clears y0 + 2..y0 + 6 before building, so the wall column fills y0 + 2..y0 + 4, the
        // lantern sits at y0 + 5, and y0 + 6 stays air.
        for (int y = y0 + 2; y <= y0 + 6; y++) {
            pos.set(x, y, z);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 2);
        }
        for (int y = y0 + 2; y <= y0 + 4; y++) {
            pos.set(x, y, z);
            level.setBlock(pos, Blocks.STONE_BRICK_WALL.defaultBlockState(), 2);
        }
        pos.set(x, y0 + 5, z);
        level.setBlock(pos, Blocks.LANTERN.defaultBlockState(), 2);
    }

    /**
     * A level-2 spawner spawns sooner and more (140..360 ticks, 3 mobs) than any other level
     * (200..500 ticks, 2 mobs). The first spawn comes after 20 ticks. s.types must be non-empty,
     * and s.weights needs an entry for every type.
     */
    private static CompoundTag spawnerTag(CubePlan.Spawner s, int x, int y, int z) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "minecraft:mob_spawner");
        tag.putInt("x", x);
        tag.putInt("y", y);
        tag.putInt("z", z);
        tag.putShort("Delay", (short) 20);
        tag.putShort("MinSpawnDelay", (short) (s.level == 2 ? 140 : 200));
        tag.putShort("MaxSpawnDelay", (short) (s.level == 2 ? 360 : 500));
        tag.putShort("SpawnCount", (short) (s.level == 2 ? 3 : 2));
        tag.putShort("MaxNearbyEntities", (short) 6);
        tag.putShort("RequiredPlayerRange", (short) 14);
        tag.putShort("SpawnRange", (short) 6);
        ListTag potentials = new ListTag();
        for (int i = 0; i < s.types.length; i++) {
            CompoundTag entry = new CompoundTag();
            entry.putInt("weight", s.weights[i]);
            entry.put("data", spawnData(s.types[i]));
            potentials.add(entry);
        }
        tag.put("SpawnPotentials", potentials);
        // The initial spawn entry is always the first listed type.
        tag.put("SpawnData", spawnData(s.types[0]));
        return tag;
    }

    private static CompoundTag spawnData(String type) {
        CompoundTag data = new CompoundTag();
        CompoundTag entity = new CompoundTag();
        entity.putString("id", type);
        data.put("entity", entity);
        // Custom spawn rules allowing any block and sky light level.
        CompoundTag rules = new CompoundTag();
        CompoundTag range = new CompoundTag();
        // Allowing light levels 0 through 15 lets spawns happen in any light. The copy keeps the
        // two limits from sharing one tag.
        range.putInt("min_inclusive", 0);
        range.putInt("max_inclusive", 15);
        rules.put("block_light_limit", range);
        rules.put("sky_light_limit", range.copy());
        data.put("custom_spawn_rules", rules);
        return data;
    }

}
