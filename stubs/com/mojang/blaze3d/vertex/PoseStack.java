// Stand-in for blaze3d's PoseStack: a stack of model transforms with their normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
	public record Pose(Matrix4f pose, Matrix3f normal) {}

	private final Deque<Pose> stack = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));
	public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()), new Matrix3f(last().normal()))); }
	public void popPose() { stack.pop(); }
	public Pose last() { return stack.peek(); }
	public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
	public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }

	public void scale(float x, float y, float z) {
		last().pose().scale(x, y, z);
		// Uniform scales also rescale the normal here; the real PoseStack leaves it unscaled.
		last().normal().scale(1 / x, 1 / y, 1 / z);
	}

	public void mulPose(Quaternionf rotation) {
		last().pose().rotate(rotation);
		last().normal().rotate(rotation);
	}
}
