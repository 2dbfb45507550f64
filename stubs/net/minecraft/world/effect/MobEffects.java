// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

/** The vanilla effects that the mod names. */
public final class MobEffects {
    public static final MobEffect MOVEMENT_SLOWDOWN = of("slowness");
    public static final MobEffect WEAKNESS = of("weakness");
    public static final MobEffect BLINDNESS = of("blindness");
    public static final MobEffect DIG_SLOWDOWN = of("mining_fatigue");
    public static final MobEffect HUNGER = of("hunger");

    private MobEffects() {
    }

    /**
     * Not registered here, unlike Minecraft, whose effects are registry entries.
     */
    private static MobEffect of(String path) {
        return new MobEffect(ResourceLocation.withDefaultNamespace(path));
    }
}
