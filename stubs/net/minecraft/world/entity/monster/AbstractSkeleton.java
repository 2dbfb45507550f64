// Stand-in for Minecraft's net.minecraft.world.entity.monster.AbstractSkeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A bow-wielding skeleton: a ranged attack adds the arrow that getArrow makes to the level. */
public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    /** Fires one arrow at the target; the stand-in does not fly it. */
    public void performRangedAttack(LivingEntity target, float velocity) {
        // Empty stacks here; Minecraft's passes the held bow and arrow.
        level().addFreshEntity(getArrow(ItemStack.EMPTY, velocity, ItemStack.EMPTY));
    }

    protected AbstractArrow getArrow(ItemStack arrowStack, float power, ItemStack weapon) {
        return new Arrow(level(), this);
    }
}
