package com.welmevex.puzzlecube.client;

import com.welmevex.puzzlecube.PuzzleCube;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/**
 * Client-only renderer for the grid archer.
 *
 * <p>Extends vanilla {@link SkeletonRenderer} and only swaps the texture via
 * {@link #getTextureLocation}.
 */
public class GridArcherRenderer extends SkeletonRenderer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            PuzzleCube.MODID, "textures/entity/grid_archer.png");

    public GridArcherRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    public ResourceLocation getTextureLocation(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
