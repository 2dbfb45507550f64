/*
 * Registers the cube structure type, and the piece type used to rebuild its saved pieces, as
 * deferred entries under the mod id.
 */
package com.welmevex.puzzlecube;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registries for the cube structure. Attached to the mod event bus by
 * {@link PuzzleCube}'s constructor.
 */
public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, PuzzleCube.MODID);

    public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, PuzzleCube.MODID);

    /**
     * The outer lambda is the deferred supplier; the inner one is the StructureType itself, whose
     * only job is returning CubeStructure.CODEC.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<CubeStructure>> CUBE =
            STRUCTURE_TYPES.register("cube", () -> () -> CubeStructure.CODEC);

    /**
     * The cast picks ContextlessType, so CubePiece::new binds to a constructor that takes only the
     * saved tag.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> CUBE_PIECE =
            PIECE_TYPES.register("cube_piece", () -> (StructurePieceType.ContextlessType) CubePiece::new);
}
