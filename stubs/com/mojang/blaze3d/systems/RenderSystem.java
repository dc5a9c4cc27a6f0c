// Stand-in for blaze3d's RenderSystem: GL state calls, which do nothing without a window.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
	public static void setShader(Supplier<ShaderInstance> shader) {}
	public static void enableBlend() {}
	public static void defaultBlendFunc() {}
	public static void disableCull() {}
	public static void depthMask(boolean write) {}
}
