package com.welmevex.puzzlecube;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A ranged mob that fires arrows. The arrows are tipped with one of a small
 * set of effects (slowness, weakness, blindness, mining fatigue, or hunger).
 *
 * <p>Built on top of vanilla {@link Skeleton} so it inherits the bow AI. To
 * avoid sun burning during the day, {@link #isSunBurnTick()} always returns
 * {@code false}.
 */
public class GridArcher extends Skeleton {

    public GridArcher(EntityType<? extends GridArcher> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.26)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    protected boolean isSunBurnTick() {
        return false;
    }

    @Override
    protected AbstractArrow getArrow(ItemStack arrowStack, float power, ItemStack weapon) {
        AbstractArrow fired = super.getArrow(arrowStack, power, weapon);
        if (fired instanceof Arrow arrow) {
            // Pick a random effect for the arrow.
            switch (random.nextInt(5)) {
                case 0 -> arrow.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
                case 1 -> arrow.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 140, 0));
                case 2 -> arrow.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));
                case 3 -> arrow.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 140, 1));
                default -> arrow.addEffect(new MobEffectInstance(MobEffects.HUNGER, 160, 1));
            }
        }
        return fired;
    }
}
