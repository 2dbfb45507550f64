// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance: handed to spawning mobs, unused by the mod.
package net.minecraft.world;

/** The local difficulty where a mob spawns. */
public class DifficultyInstance {
}
