// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.Structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/** A structure: it chooses a site for a chunk and lays out its pieces there. */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** A codec that makes the structure from its settings alone. */
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return new MapCodec<>(fields -> factory.apply((StructureSettings) fields));
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /** The host's step for one chunk: a start holding the laid-out pieces, or an invalid one. */
    public StructureStart generate(GenerationContext context) {
        return findGenerationPoint(context)
                .map(stub -> new StructureStart(stub.getPiecesBuilder().build()))
                .orElse(StructureStart.INVALID_START);
    }

    /** Where the structure may generate; the stand-in has no biomes or spawn overrides. */
    public record StructureSettings() {
    }

    /** What a site choice may read: the terrain, the build heights and a random seeded for the chunk. */
    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, WorldgenRandom random,
                                    long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
        public GenerationContext(ChunkGenerator generator, RandomState randomState, long seed, ChunkPos chunkPos,
                                 LevelHeightAccessor heightAccessor) {
            this(generator, randomState, new WorldgenRandom((seed * 31 + chunkPos.x) * 31 + chunkPos.z),
                    seed, chunkPos, heightAccessor);
        }
    }

    /** A chosen site and what lays out the pieces there. */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
