// Stand-in for blaze3d's DefaultVertexFormat: the vertex layouts used.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	public static final VertexFormat POSITION_COLOR = new VertexFormat(), PARTICLE = new VertexFormat();
}
