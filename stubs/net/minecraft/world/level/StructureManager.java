// Stand-in for Minecraft's net.minecraft.world.level.StructureManager: handed to pieces, unused by the mod.
package net.minecraft.world.level;

/** The structures already placed in the world. */
public class StructureManager {
}
