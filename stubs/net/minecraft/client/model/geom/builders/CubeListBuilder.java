// Stand-in for Minecraft's CubeListBuilder: collects the boxes of one part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
	private final List<CubeDefinition> cubes = new ArrayList<>();
	private int xTexOffs;
	private int yTexOffs;

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int u, int v) {
		xTexOffs = u;
		yTexOffs = v;
		return this;
	}

	/**
	 * No mirror flag or inflation is recorded, unlike Minecraft's builder, whose boxes keep both.
	 */
	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
		cubes.add(new CubeDefinition(xTexOffs, yTexOffs, new float[] {x, y, z, width, height, depth}));
		return this;
	}

	public List<CubeDefinition> getCubes() {
		return List.copyOf(cubes);
	}
}
