package com.welmevex.puzzlecube;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * The lighter brute. It ends each spin by shifting place: a teleport to a
 * random spot beside its target, or beside itself when it has none.
 */
public class CubeShifter extends CubeBrute {

    /** Nearest and farthest distance, in blocks, of the spot it shifts to. */
    private static final double NEAR = 2.0, FAR = 4.0;

    public CubeShifter(EntityType<? extends CubeShifter> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 60.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void onSpinEnd() {
        Entity anchor = getTarget() != null ? getTarget() : this;
        double angle = random.nextDouble() * Math.PI * 2.0;
        double distance = NEAR + random.nextDouble() * (FAR - NEAR);
        teleportTo(anchor.getX() + Math.cos(angle) * distance, anchor.getY(),
                anchor.getZ() + Math.sin(angle) * distance);
    }
}
