/*
 * Defines a six-part blocky figure and poses it each frame. createLayer lays out the boxes and
 * pivots, and the part tree baked from it under LAYER reaches the constructor, which looks up the
 * named children once. setupAnim then turns the head and swings the limbs found there.
 */
package com.welmevex.puzzlecube.client;

import com.welmevex.puzzlecube.CubeBrute;
import com.welmevex.puzzlecube.PuzzleCube;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Client-only model of both brutes: a blocky figure with a body, a head, two
 * arms and two legs, built at the warden's size (2.8 blocks tall).
 * {@link CubeBruteRenderer} scales it down for the shifter.
 */
public class CubeBeingModel<T extends CubeBrute> extends HierarchicalModel<T> {
    /**
     * CubeBruteRenderer bakes its parts from this key, so createLayer's definition must be
     * registered under this same location.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath(PuzzleCube.MODID, "cube_being"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * These names must match those given in createLayer, since getChild throws on a missing one; a
     * renamed part fails when the model is built.
     */
    public CubeBeingModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /** The parts, in pixels, on a 128x64 texture. The feet stand at y 24, as in vanilla models. */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.getRoot();
        // The body pivots at y -10 and its box runs 18 down, to y 8, where the arm boxes end and
        // the leg pivots start. The legs then run 16 to y 24; with the head reaching y -20, the
        // figure is 44 pixels, about 2.75 blocks.
        parts.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 20)
                .addBox(-8.0F, 0.0F, -5.0F, 16.0F, 18.0F, 10.0F), PartPose.offset(0.0F, -10.0F, 0.0F));
        parts.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F), PartPose.offset(0.0F, -10.0F, 0.0F));
        // The arm pivots sit at the body's sides (x ±8), so xRot swings each arm from the
        // shoulder; the right box extends toward negative x and the left toward positive, keeping
        // both outside the body.
        parts.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(64, 0)
                .addBox(-5.0F, -2.0F, -2.5F, 5.0F, 18.0F, 5.0F), PartPose.offset(-8.0F, -8.0F, 0.0F));
        parts.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(64, 0)
                .addBox(0.0F, -2.0F, -2.5F, 5.0F, 18.0F, 5.0F), PartPose.offset(8.0F, -8.0F, 0.0F));
        parts.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(64, 24)
                .addBox(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F), PartPose.offset(-4.0F, 8.0F, 0.0F));
        parts.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(64, 24)
                .addBox(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F), PartPose.offset(4.0F, 8.0F, 0.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /** Turns the head to the look direction and swings arms and legs against each other as it walks. */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                          float headPitch) {
        // Yaw and pitch arrive in degrees and part rotations are in radians, so 90 becomes about
        // 1.571.
        head.yRot = netHeadYaw * ((float) Math.PI / 180.0F);
        head.xRot = headPitch * ((float) Math.PI / 180.0F);
        // At full walking amount (1) the limbs reach ±1.4 radians, about 80°; standing still
        // (amount 0) leaves every limb straight.
        float swing = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Opposite signs bring each arm forward with the opposite leg.
        rightLeg.xRot = swing;
        leftLeg.xRot = -swing;
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
    }
}
