package com.welmevex.puzzlecube.client;

import com.welmevex.puzzlecube.CubeBrute;
import com.welmevex.puzzlecube.PuzzleCube;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-only renderer of both brutes. The name picks the texture; tall and
 * wide scale the shared {@link CubeBeingModel}, which is built at the warden's
 * size, and the spin shows as an extra turn about the vertical axis.
 */
public class CubeBruteRenderer<T extends CubeBrute> extends MobRenderer<T, CubeBeingModel<T>> {
    private final ResourceLocation texture;
    private final float tall;
    private final float wide;

    public CubeBruteRenderer(EntityRendererProvider.Context context, String name, float tall, float wide) {
        super(context, new CubeBeingModel<>(context.bakeLayer(CubeBeingModel.LAYER)), 0.9F * wide);
        this.texture = ResourceLocation.fromNamespaceAndPath(PuzzleCube.MODID, "textures/entity/" + name + ".png");
        this.tall = tall;
        this.wide = wide;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return texture;
    }

    @Override
    protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick,
                                  float scale) {
        super.setupRotations(entity, poseStack, bob, yBodyRot, partialTick, scale);
        poseStack.mulPose(Axis.YP.rotation(entity.spinAngle(partialTick)));
    }

    @Override
    protected void scale(T entity, PoseStack poseStack, float partialTick) {
        poseStack.scale(wide, tall, wide);
    }
}
