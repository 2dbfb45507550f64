/*
 * Loads the mod and uses the renderers the host created: for each of the four mobs the renderer's
 * texture must exist as a PNG under assets, and the warden's texture must match the size
 * CubeBeingModel's layer declares. It then ticks a shifter with a target into mid-spin, renders it
 * once and compares the resulting pose with the expected spin turn and scale.
 */
package com.welmevex.puzzlecube.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.welmevex.puzzlecube.CubeBrute;
import com.welmevex.puzzlecube.CubeShifter;
import com.welmevex.puzzlecube.ModEntities;

import example.StartPuzzleCube;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** The client job: ClientSetup's renderers, as the host registers and creates them. */
class ClientSetupTest {

    @Test
    void eachMobGetsARendererWithItsTextureAndBrutesShowTheSpinAtTheirSize() throws IOException {
        StartPuzzleCube.load();
        ServerLevel level = new ServerLevel(new ChunkGenerator((x, z) -> 64, (x, z) -> 64), -64, 384);
        for (EntityType<?> type : List.of(ModEntities.CUBE_WARDEN.get(), ModEntities.CUBE_SHIFTER.get(),
                ModEntities.CUBE_CRAWLER.get(), ModEntities.GRID_ARCHER.get())) {
            // The texture comes from the registered renderer for a newly made entity of that type.
            ResourceLocation texture = StartPuzzleCube.texture(StartPuzzleCube.renderers.get(type), type.create(level));
            try (InputStream png = getClass().getResourceAsStream(
                    "/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
                assertNotNull(png, texture.toString());
                if (type == ModEntities.CUBE_WARDEN.get()) {
                    BufferedImage image = ImageIO.read(png);
                    LayerDefinition layer = CubeBeingModel.createLayer();
                    assertEquals(layer.textureWidth(), image.getWidth());
                    assertEquals(layer.textureHeight(), image.getHeight());
                }
            }
        }

        CubeShifter shifter = ModEntities.CUBE_SHIFTER.get().create(level);
        shifter.setTarget(new Player(level));
        // Stops once spin is nonzero and no more than SPIN_TIME / 2, so the shifter is partway
        // through a spin and its angle is above zero.
        for (int t = 0; shifter.getSpin() == 0 || shifter.getSpin() > CubeBrute.SPIN_TIME / 2; t++) {
            assertTrue(t < 200, "no spin");
            shifter.tick();
        }
        float spin = shifter.spinAngle(0.5F);
        assertTrue(spin > 0.0F);
        PoseStack pose = new PoseStack();
        @SuppressWarnings("unchecked")
        EntityRenderer<CubeShifter> renderer = (EntityRenderer<CubeShifter>) StartPuzzleCube.renderers.get(ModEntities.CUBE_SHIFTER.get());
        // Renders with partial tick 0.5, the same one the expected angle was taken at.
        renderer.render(shifter, 0.0F, 0.5F, pose);
        // The shifter's renderer scales 0.7 wide and 0.85 tall; the matrix must be the spin turn
        // followed by that scale, with nothing else.
        Matrix4f expected = new Matrix4f().rotateY(spin).scale(0.7F, 0.85F, 0.7F);
        // Compared within 1e-5 per element.
        assertTrue(expected.equals(pose.last().pose(), 1e-5F), pose.last().pose().toString());
    }
}
