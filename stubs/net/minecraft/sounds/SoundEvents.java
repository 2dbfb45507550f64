// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds that the mod names. */
public final class SoundEvents {
    public static final SoundEvent PISTON_CONTRACT = of("block.piston.contract");
    public static final SoundEvent IRON_GOLEM_HURT = of("entity.iron_golem.hurt");
    public static final SoundEvent IRON_GOLEM_DEATH = of("entity.iron_golem.death");
    public static final SoundEvent IRON_GOLEM_STEP = of("entity.iron_golem.step");

    private SoundEvents() {
    }

    /**
     * Not registered here, unlike Minecraft's sound events, which are registry entries.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
