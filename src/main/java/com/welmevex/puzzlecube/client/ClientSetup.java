/*
 * Hooks client-side rendering for the mod's entities on the mod event bus. One event defines the
 * CubeBeingModel layer, and the other binds a renderer factory to each of the four entity types.
 */
package com.welmevex.puzzlecube.client;

import com.welmevex.puzzlecube.ModEntities;
import com.welmevex.puzzlecube.PuzzleCube;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-only event subscribers. The bus subscription uses the MOD bus since
 * the events fire there.
 */
@EventBusSubscriber(modid = PuzzleCube.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Renderers that bake CubeBeingModel.LAYER from their context depend on this definition
        // existing.
        event.registerLayerDefinition(CubeBeingModel.LAYER, CubeBeingModel::createLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // Warden and shifter share one renderer class and differ only by name and the two float
        // arguments; the crawler and the archer each use their own renderer.
        event.registerEntityRenderer(ModEntities.CUBE_WARDEN.get(), ctx -> new CubeBruteRenderer<>(ctx, "cube_warden", 1.0F, 1.0F));
        event.registerEntityRenderer(ModEntities.CUBE_SHIFTER.get(), ctx -> new CubeBruteRenderer<>(ctx, "cube_shifter", 0.85F, 0.7F));
        event.registerEntityRenderer(ModEntities.CUBE_CRAWLER.get(), CubeCrawlerRenderer::new);
        event.registerEntityRenderer(ModEntities.GRID_ARCHER.get(), GridArcherRenderer::new);
    }
}
