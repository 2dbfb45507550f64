// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** The renderer's model transform, kept as one JOML matrix; nothing is drawn. */
public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public void scale(float x, float y, float z) {
        pose.pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        pose.pose().rotate(rotation);
    }

    public Pose last() {
        return pose;
    }

    /** The current transform. */
    public record Pose(Matrix4f pose) {
    }
}
