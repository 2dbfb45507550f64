// Stand-in for Minecraft's net.minecraft.client.renderer.entity.SkeletonRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/** Renders skeletons with the vanilla skeleton texture; the stand-in's model does not move. */
public class SkeletonRenderer extends MobRenderer<AbstractSkeleton, EntityModel<AbstractSkeleton>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public SkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>() {
        }, 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
