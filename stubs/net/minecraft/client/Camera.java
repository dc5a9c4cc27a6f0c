// Stand-in for Minecraft's Camera: the eye position the world is drawn from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private final Vec3 position = Vec3.ZERO;
	public Vec3 getPosition() { return position; }
}
