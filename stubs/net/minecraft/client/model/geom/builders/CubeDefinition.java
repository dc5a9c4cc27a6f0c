// Stand-in for Minecraft's CubeDefinition: one unbaked box of a part.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
	private final int texU;
	private final int texV;
	private final float[] box;

	CubeDefinition(int texU, int texV, float[] box) {
		this.texU = texU;
		this.texV = texV;
		this.box = box;
	}

	/**
	 * Leaves out the grow, mirror and texture-scale values that Minecraft's cube passes to the
	 * baked cube.
	 */
	public ModelPart.Cube bake(int texWidth, int texHeight) {
		return new ModelPart.Cube(texU, texV, box[0], box[1], box[2], box[3], box[4], box[5], texWidth, texHeight);
	}
}
