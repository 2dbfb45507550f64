package com.welmevex.puzzlecube;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A melee monster that periodically stops in place and spins. Subclasses
 * decide what happens when a spin ends.
 */
public abstract class CubeBrute extends Monster {

    /** Ticks the brute holds still while it spins. */
    public static final int SPIN_TIME = 32;

    /** Synced spin countdown, so clients can animate the spin. */
    private static final EntityDataAccessor<Integer> SPIN =
            SynchedEntityData.defineId(CubeBrute.class, EntityDataSerializers.INT);

    private int spinCooldown;

    protected CubeBrute(EntityType<? extends CubeBrute> type, Level level) {
        super(type, level);
        this.xpReward = 50;
        this.spinCooldown = 60 + random.nextInt(100);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SPIN, 0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Remaining spin ticks (0 when not spinning). */
    public int getSpin() {
        return this.entityData.get(SPIN);
    }

    /**
     * Current spin yaw offset in radians. Eased at both ends and covering two
     * whole turns, so it joins the resting pose seamlessly.
     */
    public float spinAngle(float partialTick) {
        int spin = getSpin();
        if (spin <= 0) {
            return 0.0F;
        }
        float progress = Mth.clamp((SPIN_TIME - spin + partialTick) / SPIN_TIME, 0.0F, 1.0F);
        float eased = progress * progress * (3.0F - 2.0F * progress);
        return eased * 12.566371F;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide || !isAlive()) {
            return;
        }
        int spin = getSpin();
        if (spin > 0) {
            this.entityData.set(SPIN, spin - 1);
            if (spin - 1 == 0) {
                onSpinEnd();
            }
            return;
        }
        if (--spinCooldown <= 0) {
            spinCooldown = 100 + random.nextInt(120);
            // Always spins when it has a target, otherwise one time in three.
            if (getTarget() != null || random.nextInt(3) == 0) {
                this.entityData.set(SPIN, SPIN_TIME);
                playSound(SoundEvents.PISTON_CONTRACT, 1.2F, 0.6F);
            }
        }
    }

    /** Spinning freezes the brute in place. */
    @Override
    protected boolean isImmobile() {
        return super.isImmobile() || getSpin() > 0;
    }

    /** Called once when a spin completes. */
    protected abstract void onSpinEnd();

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.IRON_GOLEM_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.IRON_GOLEM_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.IRON_GOLEM_STEP, 1.0F, 0.8F);
    }
}
