// Stand-in for Minecraft's Camera: the eye position the world is drawn from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.ZERO;
	public void setPosition(Vec3 position) { this.position = position; }
	public Vec3 getPosition() { return position; }
}
