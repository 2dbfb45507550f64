// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound, by id; the stand-in plays nothing. */
public record SoundEvent(ResourceLocation location) {
}
