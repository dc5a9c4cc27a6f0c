// Stand-in for Minecraft's MultiBufferSource: hands out one vertex buffer per render type; BufferSource records them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Counter> buffers = new LinkedHashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			return buffers.computeIfAbsent(renderType, type -> new Counter());
		}

		public Map<RenderType, Integer> vertexCounts() {
			Map<RenderType, Integer> counts = new LinkedHashMap<>();
			buffers.forEach((type, counter) -> counts.put(type, counter.vertices));
			return counts;
		}

		/**
		 * Counts addVertex calls and ignores every other attribute, unlike Minecraft's buffers,
		 * which keep the vertex data for drawing.
		 */
		private static final class Counter implements VertexConsumer {
			private int vertices;

			@Override
			public VertexConsumer addVertex(float x, float y, float z) {
				vertices++;
				return this;
			}

			@Override
			public VertexConsumer setColor(int red, int green, int blue, int alpha) {
				return this;
			}

			@Override
			public VertexConsumer setUv(float u, float v) {
				return this;
			}

			@Override
			public VertexConsumer setUv1(int u, int v) {
				return this;
			}

			@Override
			public VertexConsumer setUv2(int u, int v) {
				return this;
			}

			@Override
			public VertexConsumer setNormal(float x, float y, float z) {
				return this;
			}
		}
	}
}
