// Stand-in for Minecraft's TextureAtlasSprite: one sprite named in a particle definition.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {}
