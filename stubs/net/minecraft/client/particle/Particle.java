// Stand-in for Minecraft's Particle: a client-side moving point colliding with blocks.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
	protected final ClientLevel level;
	protected double xo, yo, zo, x, y, z, xd, yd, zd;
	private AABB bb;
	private boolean stoppedByCollision;
	protected boolean onGround, removed, hasPhysics = true;
	protected float bbWidth, bbHeight, gravity, alpha = 1.0F, friction = 0.98F;
	protected final RandomSource random = RandomSource.create();
	protected int age, lifetime;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		bbWidth = bbHeight = 0.2F;
		setPos(x, y, z);
		xo = x; yo = y; zo = z;
		lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);
	public abstract ParticleRenderType getRenderType();

	public void tick() {
		xo = x; yo = y; zo = z;
		if (age++ >= lifetime) {
			remove();
			return;
		}
		yd -= 0.04 * gravity;
		move(xd, yd, zd);
		xd *= friction; yd *= friction; zd *= friction;
		if (onGround) {
			xd *= 0.7F; zd *= 0.7F;
		}
	}

	/**
	 * Collision runs for any movement, unlike Minecraft, which skips it for zero or very fast
	 * moves.
	 */
	public void move(double dx, double dy, double dz) {
		if (stoppedByCollision)
			return;
		double ox = dx, oy = dy, oz = dz;
		if (hasPhysics) {
			Vec3 d = Entity.collideBoundingBox(new Vec3(dx, dy, dz), bb, level);
			dx = d.x; dy = d.y; dz = d.z;
		}
		bb = bb.move(dx, dy, dz);
		x = (bb.minX + bb.maxX) / 2; y = bb.minY; z = (bb.minZ + bb.maxZ) / 2;
		stoppedByCollision = Math.abs(oy) >= 1.0E-5 && Math.abs(dy) < 1.0E-5;
		onGround = oy != dy && oy < 0;
		if (ox != dx)
			xd = 0;
		if (oz != dz)
			zd = 0;
	}

	public void setPos(double x, double y, double z) {
		this.x = x; this.y = y; this.z = z;
		bb = new AABB(x - bbWidth / 2, y, z - bbWidth / 2, x + bbWidth / 2, y + bbHeight, z + bbWidth / 2);
	}

	protected void setSize(float width, float height) {
		bbWidth = width;
		bbHeight = height;
		setPos(x, y, z);
	}

	/**
	 * Light is packed as sky << 20 | block << 4 straight from the level, without Minecraft's
	 * loaded-chunk check or block emission.
	 */
	public int getLightColor(float partialTick) {
		BlockPos pos = BlockPos.containing(x, y, z);
		return level.getBrightness(LightLayer.SKY, pos) << 20 | level.getBrightness(LightLayer.BLOCK, pos) << 4;
	}

	public void remove() { removed = true; }
	public boolean isAlive() { return !removed; }
}
