package com.welmevex.puzzlecube;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * The heavy brute that guards the treasure room. It ends each spin with a
 * blow at its target, if the target is within reach.
 */
public class CubeWarden extends CubeBrute {

    public CubeWarden(EntityType<? extends CubeWarden> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void onSpinEnd() {
        LivingEntity target = getTarget();
        if (target != null && isWithinMeleeAttackRange(target)) {
            doHurtTarget(target);
        }
    }
}
