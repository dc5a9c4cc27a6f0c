// Stand-in for blaze3d's BufferBuilder: counts the vertices of one draw.
package com.mojang.blaze3d.vertex;

/**
 * Attribute setters drop their values here; the real BufferBuilder stores them.
 */
public class BufferBuilder implements VertexConsumer {
	private int vertices;
	public int vertexCount() { return vertices; }

	public VertexConsumer addVertex(float x, float y, float z) {
		vertices++;
		return this;
	}

	public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
	public VertexConsumer setUv(float u, float v) { return this; }
	public VertexConsumer setUv1(int u, int v) { return this; }
	public VertexConsumer setUv2(int u, int v) { return this; }
	public VertexConsumer setNormal(float x, float y, float z) { return this; }
}
