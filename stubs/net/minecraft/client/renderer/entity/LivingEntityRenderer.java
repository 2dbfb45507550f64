// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

/** Turns and scales the pose, then poses the model; nothing is drawn. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack) {
        float bob = entity.tickCount + partialTick;
        setupRotations(entity, poseStack, bob, entityYaw, partialTick, 1.0F);
        scale(entity, poseStack, partialTick);
        // Walk swing and head angles are zero here; the game passes the entity's walk animation
        // and head yaw and pitch.
        model.setupAnim(entity, 0.0F, 0.0F, bob, 0.0F, 0.0F);
    }

    protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick,
                                  float scale) {
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }
}
