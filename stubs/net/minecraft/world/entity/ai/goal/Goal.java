// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal.
package net.minecraft.world.entity.ai.goal;

/** Something a mob may do; the stand-in runs no goals. */
public abstract class Goal {
}
