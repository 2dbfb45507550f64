package com.welmevex.puzzlecube.client;

import com.welmevex.puzzlecube.CubeCrawler;
import com.welmevex.puzzlecube.PuzzleCube;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-only renderer for the cube crawler. Reuses vanilla's
 * {@link SpiderRenderer} and points {@link #getTextureLocation} at
 * {@code cube_crawler.png}.
 */
public class CubeCrawlerRenderer extends SpiderRenderer<CubeCrawler> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(PuzzleCube.MODID, "textures/entity/cube_crawler.png");

    public CubeCrawlerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(CubeCrawler entity) {
        return TEXTURE;
    }

    @Override
    protected void scale(CubeCrawler entity, PoseStack poseStack, float partialTick) {
        // Drawn at three-quarter size of the vanilla spider.
        poseStack.scale(0.75F, 0.75F, 0.75F);
    }
}
