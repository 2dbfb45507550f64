package com.welmevex.puzzlecube;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The cube's site chooser. Tries several origins near the chunk, samples a
 * 9x9 grid of terrain heights under each, rejects sites that are too low, too
 * uneven, too tall for the build limit or under water, and keeps the flattest.
 * The cube faces the edge with the lowest mean height.
 */
public class CubeStructure extends Structure {

    public static final MapCodec<CubeStructure> CODEC = simpleCodec(CubeStructure::new);

    private static final int N = 9;    // grid samples per axis
    private static final int EXTENT = 79;

    public CubeStructure(StructureSettings settings) {
        super(settings);
    }

    private static int surface(ChunkGenerator g, LevelHeightAccessor h, RandomState st, int x, int z) {
        return g.getFirstFreeHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, h, st);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        WorldgenRandom random = context.random();
        ChunkGenerator generator = context.chunkGenerator();
        LevelHeightAccessor heights = context.heightAccessor();
        RandomState state = context.randomState();
        // Drawn before the site attempts; this seed picks the plan, and CubePiece caches plans by
        // it.
        long seed = random.nextLong();

        int bestOx = 0, bestOz = 0, bestRot = 0, bestFloor = 0;
        double bestScore = -1e9;

        for (int attempt = 0; attempt < 8; attempt++) {
            // Center the cube on the chunk, jittered by up to 12 blocks.
            int ox = chunkPos.getMiddleBlockX() - EXTENT / 2 + random.nextInt(25) - 12;
            int oz = chunkPos.getMiddleBlockZ() - EXTENT / 2 + random.nextInt(25) - 12;

            int[][] h = new int[N][N];
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int i = 0; i < N; i++) {
                for (int k = 0; k < N; k++) {
                    // Multiplying before dividing puts samples at 0, 9, 19, ... 79, so the last
                    // row lies exactly on the far edge.
                    int x = ox + i * EXTENT / (N - 1);
                    int z = oz + k * EXTENT / (N - 1);
                    h[i][k] = surface(generator, heights, state, x, z);
                    min = Math.min(min, h[i][k]);
                    max = Math.max(max, h[i][k]);
                }
            }
            // Land at y 66 or higher, at most 16 blocks of relief, and room
            // for the cube below the build limit.
            if (min < 66 || max - min > 16 || max + CubePlan.SIZE + 2 > heights.getMaxBuildHeight() - 4) {
                continue;
            }
            // No rivers, lakes, or reefs where the cube stands.
            boolean wet = false;
            // Steps of N / 2 = 4 test nine points: corners, edge midpoints and center. The
            // ocean-floor heightmap ignores water while the surface one counts it, so any
            // difference means water.
            for (int i = 0; i < N && !wet; i += N / 2) {
                for (int k = 0; k < N && !wet; k += N / 2) {
                    int x = ox + i * EXTENT / (N - 1);
                    int z = oz + k * EXTENT / (N - 1);
                    int floor = generator.getFirstFreeHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, heights, state);
                    if (floor != h[i][k]) {
                        wet = true;
                    }
                }
            }
            if (wet) {
                continue;
            }
            // The facade is the row/column with the lowest summed height.
            double[] avg = new double[4];
            // These are sums, not means. The index order must match CubePiece's rotations: rot r
            // puts the approach strip beside edge r. Ties keep the lower index.
            for (int j = 0; j < N; j++) {
                avg[0] += h[j][0];      // z = oz
                avg[1] += h[N - 1][j];  // x = ox + EXTENT
                avg[2] += h[j][N - 1];  // z = oz + EXTENT
                avg[3] += h[0][j];      // x = ox
            }
            int rot = 0;
            for (int r = 1; r < 4; r++) {
                if (avg[r] < avg[rot]) {
                    rot = r;
                }
            }
            // The floor sits at the mean height of the facade edge.
            int floor = (int) Math.round(avg[rot] / N);
            // Flatter sites with floors near mid-range score higher: relief 6, floor 70 and range
            // 66..72 give -6 - 0.5 = -6.5.
            double score = -(max - min) - Math.abs(floor - (min + max) / 2.0) * 0.5;
            if (score > bestScore) {
                bestScore = score;
                bestOx = ox;
                bestOz = oz;
                bestRot = rot;
                bestFloor = floor;
            }
        }

        // Any accepted site scores far above -1e8, so this means no attempt passed.
        if (bestScore < -1e8) {
            return Optional.empty();
        }

        int ox = bestOx, oz = bestOz, rot = bestRot;
        // The cube's base sits two blocks below the facade edge's mean height.
        int y0 = bestFloor - 2;
        return Optional.of(new Structure.GenerationStub(
                new BlockPos(ox + EXTENT / 2, bestFloor, oz + EXTENT / 2),
                builder -> builder.addPiece(new CubePiece(ox, y0, oz, rot, seed))));
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.CUBE.get();
    }
}
