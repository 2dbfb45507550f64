// Stand-in for Minecraft's net.minecraft.client.renderer.entity.SpiderRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Spider;

/** Renders spiders with the vanilla spider texture; the stand-in's model does not move. */
public class SpiderRenderer<T extends Spider> extends MobRenderer<T, EntityModel<T>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/spider/spider.png");

    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>() {
        }, 0.8F);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return TEXTURE;
    }
}
