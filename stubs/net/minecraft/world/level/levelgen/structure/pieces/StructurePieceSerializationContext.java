// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext.
package net.minecraft.world.level.levelgen.structure.pieces;

/** What saving or loading a piece may look things up in; the stand-in needs nothing. */
public record StructurePieceSerializationContext() {
}
