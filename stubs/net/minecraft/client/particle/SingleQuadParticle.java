// Stand-in for Minecraft's SingleQuadParticle: a particle drawn as one quad (the stand-in camera does not turn).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public abstract class SingleQuadParticle extends Particle {
	protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
	protected SingleQuadParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

	/**
	 * Corners lie in a fixed x-y plane with no UV, unlike Minecraft, which faces the camera and
	 * maps the sprite.
	 */
	public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
		Vec3 cam = camera.getPosition();
		float cx = (float) (xo + (x - xo) * partialTicks - cam.x), cy = (float) (yo + (y - yo) * partialTicks - cam.y), cz = (float) (zo + (z - zo) * partialTicks - cam.z);
		for (int i = 0; i < 4; i++)
			buffer.addVertex(cx + (i < 2 ? quadSize : -quadSize), cy + (i == 1 || i == 2 ? quadSize : -quadSize), cz).setColor(255, 255, 255, (int) (alpha * 255)).setLight(getLightColor(partialTicks));
	}
}
