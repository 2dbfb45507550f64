// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What dealt damage. */
public record DamageSource(Entity getEntity) {
}
