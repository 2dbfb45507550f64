// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** A fluid, known by its id. */
public record Fluid(ResourceLocation id) {
}
