// Stand-in for Minecraft's net.minecraft.world.entity.SpawnGroupData: shared between mobs spawned together.
package net.minecraft.world.entity;

/** Data shared by a group of mobs spawned together. */
public interface SpawnGroupData {
}
