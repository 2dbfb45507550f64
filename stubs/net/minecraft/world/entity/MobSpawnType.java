// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

/** Why a mob spawned. */
public enum MobSpawnType {
    STRUCTURE
}
