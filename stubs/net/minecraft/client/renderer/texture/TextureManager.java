// Stand-in for Minecraft's TextureManager: textures are never uploaded, so it holds nothing.
package net.minecraft.client.renderer.texture;

public class TextureManager {}
