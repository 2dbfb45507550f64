// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementType.
package net.minecraft.world.entity;

/** Where in a column a mob may spawn. */
public interface SpawnPlacementType {
}
