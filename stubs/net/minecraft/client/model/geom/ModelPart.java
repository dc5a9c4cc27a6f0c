// Stand-in for Minecraft's ModelPart: a posed node of boxes and named children that emits quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
	}

	public void resetPose() {
		loadPose(initialPose);
	}

	public void loadPose(PartPose pose) {
		x = pose.x;
		y = pose.y;
		z = pose.z;
		xRot = pose.xRot;
		yRot = pose.yRot;
		zRot = pose.zRot;
	}

	public boolean hasChild(String name) {
		return children.containsKey(name);
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) {
			throw new NoSuchElementException("Can't find part " + name);
		}
		return child;
	}

	public Stream<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
	}

	public void offsetPos(Vector3f v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void offsetRotation(Vector3f v) {
		xRot += v.x;
		yRot += v.y;
		zRot += v.z;
	}

	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		if (!visible || cubes.isEmpty() && children.isEmpty()) {
			return;
		}
		poseStack.pushPose();
		translateAndRotate(poseStack);
		PoseStack.Pose pose = poseStack.last();
		for (Cube cube : cubes) {
			cube.compile(pose, buffer, packedLight, packedOverlay, color);
		}
		for (ModelPart child : children.values()) {
			child.render(poseStack, buffer, packedLight, packedOverlay, color);
		}
		poseStack.popPose();
	}

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0 || yRot != 0 || zRot != 0) {
			poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		}
	}

	public static class Cube {
		private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
		private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
		private final float[][] corners;
		private final float[][] uvs;

		/**
		 * Boxes here carry no inflation, mirror flag or face set, so every box draws all six faces
		 * at its exact size, unlike Minecraft, whose cubes take a growth amount, a mirror flag and
		 * the set of visible faces.
		 */
		public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float texWidth, float texHeight) {
			corners = new float[][] {{x, x + w}, {y, y + h}, {z, z + d}};
			float[][] rects = {{u + d, v, u + d + w, v + d}, {u + d + w, v + d, u + d + w + w, v}, {u, v + d, u + d, v + d + h},
					{u + d, v + d, u + d + w, v + d + h}, {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
			for (float[] r : rects) {
				r[0] /= texWidth;
				r[2] /= texWidth;
				r[1] /= texHeight;
				r[3] /= texHeight;
			}
			uvs = rects;
		}

		public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
			Matrix4f matrix = pose.pose();
			Vector3f normal = new Vector3f();
			Vector4f pos = new Vector4f();
			for (int f = 0; f < 6; f++) {
				pose.normal().transform(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2], normal).normalize();
				for (int k = 0; k < 4; k++) {
					int c = FACES[f][k];
					matrix.transform(corners[0][c & 1] / 16.0F, corners[1][c >> 1 & 1] / 16.0F, corners[2][c >> 2] / 16.0F, 1.0F, pos);
					buffer.addVertex(pos.x, pos.y, pos.z, color, uvs[f][k == 1 || k == 2 ? 0 : 2], uvs[f][k < 2 ? 1 : 3],
							packedOverlay, packedLight, normal.x, normal.y, normal.z);
				}
			}
		}
	}
}
