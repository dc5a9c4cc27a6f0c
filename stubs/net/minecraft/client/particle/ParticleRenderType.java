// Stand-in for Minecraft's ParticleRenderType: begins the buffer for a group of particles.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
	ParticleRenderType PARTICLE_SHEET_OPAQUE = (tesselator, textures) -> tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
	BufferBuilder begin(Tesselator tesselator, TextureManager textureManager);
}
