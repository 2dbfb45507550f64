// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An arrow that may carry effects for whatever it hits. */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, level);
        // Minecraft starts the arrow just below the owner's eye height, not at a fixed 1.5 blocks
        // up.
        teleportTo(owner.getX(), owner.getY() + 1.5, owner.getZ());
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> getEffects() {
        return List.copyOf(effects);
    }
}
