// Stand-in for blaze3d's VertexConsumer (1.21.1 form): receives vertices and their attributes.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	VertexConsumer setColor(int r, int g, int b, int a);
	VertexConsumer setUv(float u, float v);
	VertexConsumer setUv1(int u, int v);
	VertexConsumer setUv2(int u, int v);
	VertexConsumer setNormal(float x, float y, float z);
	default VertexConsumer setColor(int argb) { return setColor(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24); }
	/**
	 * Unlike the real method, the high half isn't masked, so negative packed values give negative
	 * v.
	 */
	default VertexConsumer setLight(int packed) { return setUv2(packed & 0xFFFF, packed >> 16); }
	default VertexConsumer setOverlay(int packed) { return setUv1(packed & 0xFFFF, packed >> 16); }

	default void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
		addVertex(x, y, z).setColor(color).setUv(u, v).setOverlay(overlay).setLight(light).setNormal(nx, ny, nz);
	}
}
