/*
 * Drives the brutes and the archer tick by tick on flat land at height 64, using players as
 * targets and reading health, position and spin. The level is an instance field, so each test
 * method starts with an empty level of its own. untilSpin ticks a brute until getSpin() turns
 * nonzero, and the tests then tick it until the spin returns to zero.
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.StartPuzzleCube;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mobs' jobs: the brutes' spin, the warden's blow, the shifter's shift, the archer's tipped arrows. */
class MobsTest {
    private final ServerLevel level = new ServerLevel(new ChunkGenerator((x, z) -> 64, (x, z) -> 64), -64, 384);

    @BeforeAll
    static void load() {
        StartPuzzleCube.load();
    }

    private Player playerAt(double x, double z) {
        Player player = new Player(level);
        // Only x and z matter to the checks; y is left at 0.
        player.teleportTo(x, 0, z);
        return player;
    }

    /** Ticks until a spin starts, failing after the given ticks. */
    private static void untilSpin(CubeBrute brute, int ticks) {
        for (int t = 0; brute.getSpin() == 0; t++) {
            // Fails once the tick count reaches the limit without a spin.
            assertTrue(t < ticks, "no spin within " + ticks + " ticks");
            brute.tick();
        }
    }

    @Test
    void wardenSpinsInPlaceThenStrikesATargetInReachOnly() {
        CubeWarden warden = ModEntities.CUBE_WARDEN.get().create(level);
        Player near = playerAt(2, 0);
        warden.setTarget(near);
        untilSpin(warden, 160); // the first cooldown is at most 159 ticks, and a brute with a target always spins
        // At the first spinning tick the angle starts at zero.
        assertEquals(0.0F, warden.spinAngle(0.0F));
        float angle = 0.0F;
        // Through the whole spin the warden stays immobile, its angle never goes down, and the
        // target takes no damage until the spin ends.
        while (warden.getSpin() > 0) {
            assertTrue(warden.isImmobile());
            assertEquals(20.0F, near.getHealth());
            assertTrue(warden.spinAngle(1.0F) >= angle);
            angle = warden.spinAngle(1.0F);
            warden.tick();
        }
        // Two full turns, 4π, by the end of the spin.
        assertEquals(4 * Math.PI, angle, 1e-5);
        assertFalse(warden.isImmobile());
        // Example: 20 health minus the warden's attack damage of 12 leaves 8.
        assertEquals(20.0F - 12.0F, near.getHealth());

        // Ten blocks away is out of melee reach, so the second spin ends with no blow.
        Player far = playerAt(10, 0);
        warden.setTarget(far);
        untilSpin(warden, 220);
        while (warden.getSpin() > 0) {
            warden.tick();
        }
        assertEquals(20.0F, far.getHealth());
    }

    @Test
    void shifterEndsItsSpinBesideItsTargetOrElseBesideItself() {
        CubeShifter shifter = ModEntities.CUBE_SHIFTER.get().create(level);
        Player target = playerAt(30, -20);
        shifter.setTarget(target);
        untilSpin(shifter, 160);
        while (shifter.getSpin() > 0) {
            // The shifter does not move while spinning; it started at x 0.
            assertEquals(0.0, shifter.getX());
            shifter.tick();
        }
        // The distance from the target at (30, -20) must lie within CubeShifter's NEAR and FAR of
        // 2 and 4 blocks.
        double d = Math.hypot(shifter.getX() - 30, shifter.getZ() + 20);
        assertTrue(d >= 2 && d <= 4, "shifted " + d + " from its target");

        shifter.setTarget(null);
        double x = shifter.getX(), z = shifter.getZ();
        untilSpin(shifter, 10_000); // untargeted, one cooldown in three ends in a spin
        while (shifter.getSpin() > 0) {
            shifter.tick();
        }
        d = Math.hypot(shifter.getX() - x, shifter.getZ() - z);
        assertTrue(d >= 2 && d <= 4, "shifted " + d + " from where it stood");
    }

    @Test
    void gridArcherArrowsCarryExactlyOneOfItsFiveEffects() {
        Set<MobEffect> five = Set.of(MobEffects.MOVEMENT_SLOWDOWN, MobEffects.WEAKNESS, MobEffects.BLINDNESS,
                MobEffects.DIG_SLOWDOWN, MobEffects.HUNGER);
        GridArcher archer = ModEntities.GRID_ARCHER.get().create(level);
        for (int i = 0; i < 100; i++) {
            // Each call adds one arrow, and the checks below take arrows to be the only entities
            // in the level.
            archer.performRangedAttack(playerAt(8, 0), 1.0F);
        }
        Set<MobEffect> seen = new HashSet<>();
        for (Entity arrow : level.getEntities()) {
            List<MobEffectInstance> effects = ((Arrow) arrow).getEffects();
            assertEquals(1, effects.size());
            seen.add(effects.get(0).getEffect());
        }
        assertEquals(100, level.getEntities().size());
        // Over 100 shots every one of the five effects must turn up.
        assertEquals(five, seen);
    }
}
