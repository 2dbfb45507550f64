// Stand-in for Minecraft's net.minecraft.world.level.levelgen.RandomState: the noise state, which the stand-in does not need.
package net.minecraft.world.level.levelgen;

/** The world's noise state; the stand-in's terrain comes from functions instead. */
public final class RandomState {
}
