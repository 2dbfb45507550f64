// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

/** An effect with its length in ticks and its strength. */
public record MobEffectInstance(MobEffect getEffect, int getDuration, int getAmplifier) {
}
