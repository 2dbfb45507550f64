// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

/** A status effect, by id. */
public record MobEffect(ResourceLocation id) {
}
