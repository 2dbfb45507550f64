// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FloatGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Keeps the mob afloat in water. */
public class FloatGoal extends Goal {
    /**
     * Ignores the mob; Minecraft's lets its navigation float.
     */
    public FloatGoal(Mob mob) {
    }
}
