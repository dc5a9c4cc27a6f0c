/*
 * Client-only confetti particle drawn as a small 3D box of flat-coloured quads rather than a
 * textured sprite. The constructor randomises a size class, colour, starting angles, spin speeds
 * and a launch velocity. tick applies drag, weight-scaled capped gravity and sine flutter while
 * airborne, and on landing damps motion and eases the X and Z angles to the nearest multiple of π
 * so the box lies flat. render rotates eight corners by the current angles, places them relative
 * to the camera and emits six shaded faces through a custom render type using the position-colour
 * shader with blending, no culling and no depth writes. Alpha fades over the last 12% of lifetime.
 */
package net.mcreator.pennywise.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ConfettiParticle extends Particle {
	/**
	 * Lifetime is drawn uniformly from 160 to 260 ticks inclusive.
	 */
	private static final int MIN_LIFETIME = 160;
	private static final int MAX_LIFETIME = 260;
	/**
	 * Per-tick velocity multipliers while airborne; with the fall cap, sinking speed never exceeds
	 * 0.075 blocks per tick.
	 */
	private static final double AIR_DRAG_HORIZONTAL = 0.91D;
	private static final double AIR_DRAG_VERTICAL = 0.985D;
	private static final double FLOAT_GRAVITY = 0.018D;
	private static final double MAX_FALL_SPEED = 0.075D;

	/**
	 * No culling lets faces show whatever their winding, and disabled depth writes keep fading
	 * boxes from hiding ones behind them.
	 */
	private static final ParticleRenderType CONFETTI_RENDER_TYPE = new ParticleRenderType() {
		@Override
		public BufferBuilder begin(Tesselator tesselator, TextureManager textureManager) {
			RenderSystem.setShader(GameRenderer::getPositionColorShader);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.disableCull();
			RenderSystem.depthMask(false);
			return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
		}

		@Override
		public String toString() {
			return "pennywise_confetti_3d";
		}
	};

	// Вершины коробочки: 0-3 левая часть, 4-7 правая часть.
	private static final int[][] FACES = {
			{1, 5, 7, 3},
			{4, 0, 2, 6},
			{0, 1, 3, 2},
			{5, 4, 6, 7},
			{2, 3, 7, 6},
			{0, 4, 5, 1}
	};

	/**
	 * RGB triples in the 0 to 1 range; one is picked uniformly per particle.
	 */
	private static final float[][] COLORS = {
			{1.00F, 0.04F, 0.04F}, {1.00F, 0.25F, 0.02F}, {1.00F, 0.55F, 0.05F}, {1.00F, 0.85F, 0.02F},
			{1.00F, 1.00F, 0.20F}, {0.45F, 1.00F, 0.05F}, {0.05F, 1.00F, 0.20F}, {0.02F, 0.85F, 0.55F},
			{0.00F, 1.00F, 0.85F}, {0.02F, 0.80F, 1.00F}, {0.05F, 0.35F, 1.00F}, {0.30F, 0.12F, 1.00F},
			{0.60F, 0.08F, 1.00F}, {0.85F, 0.10F, 1.00F}, {1.00F, 0.05F, 0.80F}, {1.00F, 0.20F, 0.55F},
			{1.00F, 0.45F, 0.60F}, {1.00F, 0.35F, 0.15F}, {0.95F, 0.65F, 0.35F}, {0.75F, 0.50F, 1.00F},
			{1.00F, 0.80F, 0.90F}, {0.65F, 1.00F, 0.75F}, {0.60F, 0.90F, 1.00F}, {1.00F, 1.00F, 1.00F},
			{0.12F, 0.12F, 0.16F}, {0.55F, 0.30F, 0.12F}
	};

	/**
	 * Half extents of the box; thickness is an order of magnitude smaller than width and depth, so
	 * each piece is a thin slab.
	 */
	private final float halfWidth;
	private final float halfThickness;
	private final float halfDepth;

	private final float red;
	private final float green;
	private final float blue;

	private float rotationX;
	private float rotationY;
	private float rotationZ;
	private float rotationSpeedX;
	private float rotationSpeedY;
	private float rotationSpeedZ;
	/**
	 * Flat target angles, captured once on the first grounded tick.
	 */
	private float landedRotationX;
	private float landedRotationZ;
	private boolean landingOrientationSet;

	private final float flutterPhase;
	private final float flutterStrength;
	private final float paperWeight;
	/**
	 * Separate counter used only as the time input to the flutter waves.
	 */
	private double ageFloat;

	public static ConfettiParticleProvider provider(SpriteSet spriteSet) {
		return new ConfettiParticleProvider();
	}

	public static class ConfettiParticleProvider implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
				double vx, double vy, double vz) {
			return new ConfettiParticle(level, x, y, z, vx, vy, vz);
		}
	}

	protected ConfettiParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
		super(level, x, y, z);
		// nextInt(101) yields 0 to 100, giving 160 to 260.
		this.lifetime = MIN_LIFETIME + this.random.nextInt(MAX_LIFETIME - MIN_LIFETIME + 1);

		// Большие и маленькие 3D-коробочки: горсть получается живой, а не идеально ровной.
		float roll = this.random.nextFloat();
		// 25% small (0.45 to 0.75), 50% medium (0.80 to 1.35), 25% large (1.35 to 2.10) size
		// multipliers.
		float sizeBoost;
		if (roll < 0.25F) {
			sizeBoost = 0.45F + this.random.nextFloat() * 0.30F;
		} else if (roll < 0.75F) {
			sizeBoost = 0.80F + this.random.nextFloat() * 0.55F;
		} else {
			sizeBoost = 1.35F + this.random.nextFloat() * 0.75F;
		}

		this.halfWidth = (0.025F + this.random.nextFloat() * 0.035F) * sizeBoost;
		this.halfThickness = (0.0020F + this.random.nextFloat() * 0.0030F) * sizeBoost;
		this.halfDepth = (0.018F + this.random.nextFloat() * 0.025F) * sizeBoost;

		float[] color = COLORS[this.random.nextInt(COLORS.length)];
		this.red = color[0];
		this.green = color[1];
		this.blue = color[2];

		this.rotationX = this.random.nextFloat() * ((float) Math.PI * 2.0F);
		this.rotationY = this.random.nextFloat() * ((float) Math.PI * 2.0F);
		this.rotationZ = this.random.nextFloat() * ((float) Math.PI * 2.0F);
		this.rotationSpeedX = (this.random.nextFloat() - 0.5F) * 0.34F;
		this.rotationSpeedY = (this.random.nextFloat() - 0.5F) * 0.34F;
		this.rotationSpeedZ = (this.random.nextFloat() - 0.5F) * 0.34F;

		this.flutterPhase = this.random.nextFloat() * ((float) Math.PI * 2.0F);
		this.flutterStrength = 0.0040F + this.random.nextFloat() * 0.0100F;
		// Scales gravity per particle: 0.018 × 0.65 to 1.35 gives 0.0117 to 0.0243 per tick.
		this.paperWeight = 0.65F + this.random.nextFloat() * 0.70F;

		// Сильный разлёт вбок и вверх, затем планирование в воздухе.
		this.xd = vx * (1.15D + this.random.nextDouble() * 0.90D) + (this.random.nextDouble() - 0.5D) * 0.24D;
		// Upward launch of 0.16 to 0.23 plus a fifth of any positive vy, then capped at 0.23; vy
		// 0.5 adds 0.1 and always hits the cap.
		this.yd = 0.16D + this.random.nextDouble() * 0.07D + Math.max(0.0D, vy * 0.20D);
		this.zd = vz * (1.15D + this.random.nextDouble() * 0.90D) + (this.random.nextDouble() - 0.5D) * 0.24D;
		this.yd = Math.min(this.yd, 0.23D);

		// Built-in gravity is off because tick applies its own and never calls the superclass
		// tick.
		this.gravity = 0.0F;
		this.hasPhysics = true;
		this.setSize(0.08F, 0.08F);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return CONFETTI_RENDER_TYPE;
	}

	@Override
	public int getLightColor(float pt) {
		// Packed full block and sky light, so confetti stays bright in dark areas.
		return 0xF000F0;
	}

	@Override
	public void tick() {
		if (this.removed) {
			return;
		}

		// Previous positions feed the interpolation in render.
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;

		this.age++;
		this.ageFloat++;
		if (this.age >= this.lifetime) {
			this.remove();
			return;
		}

		if (this.onGround) {
			// На земле коробочка замедляется и ложится плашмя.
			if (!this.landingOrientationSet) {
				// Snaps to the nearest multiple of π: rotationX 4.0 gives round(1.27) = 1, so the
				// target is π.
				this.landedRotationX = Math.round(this.rotationX / (float) Math.PI) * (float) Math.PI;
				this.landedRotationZ = Math.round(this.rotationZ / (float) Math.PI) * (float) Math.PI;
				this.landingOrientationSet = true;
			}

			// Ground friction halves speed roughly each tick, and values under 0.001 are zeroed so
			// sliding stops.
			this.xd *= 0.45D;
			this.zd *= 0.45D;
			this.yd = 0.0D;
			this.rotationX = approachAngle(this.rotationX, this.landedRotationX, 0.18F);
			this.rotationZ = approachAngle(this.rotationZ, this.landedRotationZ, 0.18F);
			this.rotationSpeedX *= 0.55F;
			this.rotationSpeedY *= 0.55F;
			this.rotationSpeedZ *= 0.55F;
			if (Math.abs(this.xd) < 0.001D) {
				this.xd = 0.0D;
			}
			if (Math.abs(this.zd) < 0.001D) {
				this.zd = 0.0D;
			}
			this.move(this.xd, 0.0D, this.zd);
		} else {
			// В воздухе сохраняем разлёт, но добавляем мягкое планирование.
			this.xd *= AIR_DRAG_HORIZONTAL;
			this.zd *= AIR_DRAG_HORIZONTAL;
			this.yd *= AIR_DRAG_VERTICAL;
			this.yd -= FLOAT_GRAVITY * this.paperWeight;
			if (this.yd < -MAX_FALL_SPEED) {
				this.yd = -MAX_FALL_SPEED;
			}

			// Flutter periods are about 52 ticks on X and 63 on Z, with Z at 65% strength, so
			// pieces drift in uneven curves.
			double flutterX = Math.sin(this.ageFloat * 0.12D + this.flutterPhase) * this.flutterStrength;
			double flutterZ = Math.cos(this.ageFloat * 0.10D + this.flutterPhase) * this.flutterStrength * 0.65D;
			this.xd += flutterX;
			this.zd += flutterZ;
			this.xd = Mth.clamp(this.xd, -0.12D, 0.12D);
			this.zd = Mth.clamp(this.zd, -0.12D, 0.12D);

			this.rotationX += this.rotationSpeedX;
			this.rotationY += this.rotationSpeedY;
			this.rotationZ += this.rotationSpeedZ;
			this.move(this.xd, this.yd, this.zd);
		}

		// Fade over the last 12%: life 0.94 gives alpha 0.06 / 0.12 = 0.5.
		float life = (float) this.age / this.lifetime;
		this.alpha = life > 0.88F ? Mth.clamp((1.0F - life) / 0.12F, 0.0F, 1.0F) : 1.0F;
	}

	private static float approachAngle(float current, float target, float amount) {
		// Converting to degrees lets wrapDegrees pick the short way round: current 6.0 rad to
		// target 0 gives a delta of about +0.283 rad, so one step adds about 0.051.
		float delta = Mth.wrapDegrees((target - current) * (180.0F / (float) Math.PI)) * ((float) Math.PI / 180.0F);
		return current + delta * amount;
	}

	@Override
	public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
		// Recomputes the fade with the partial tick so it stays smooth between ticks, and skips
		// fully faded boxes.
		float life = (this.age + partialTicks) / this.lifetime;
		float finalAlpha = life > 0.88F ? Mth.clamp((1.0F - life) / 0.12F, 0.0F, 1.0F) : 1.0F;
		if (finalAlpha <= 0.005F) {
			return;
		}

		// Camera-relative coordinates, as the vertex buffer expects.
		float px = (float) (Mth.lerp(partialTicks, this.xo, this.x) - camera.getPosition().x);
		float py = (float) (Mth.lerp(partialTicks, this.yo, this.y) - camera.getPosition().y);
		float pz = (float) (Mth.lerp(partialTicks, this.zo, this.z) - camera.getPosition().z);

		// Extrapolates spin by the partial tick so rotation looks continuous between ticks.
		float rx = this.rotationX + this.rotationSpeedX * partialTicks;
		float ry = this.rotationY + this.rotationSpeedY * partialTicks;
		float rz = this.rotationZ + this.rotationSpeedZ * partialTicks;

		// On the ground, render adds one more easing step toward the flat angles.
		if (this.onGround && this.landingOrientationSet) {
			rx = approachAngle(rx, this.landedRotationX, 0.18F);
			rz = approachAngle(rz, this.landedRotationZ, 0.18F);
		}

		float sinX = (float) Math.sin(rx);
		float cosX = (float) Math.cos(rx);
		float sinY = (float) Math.sin(ry);
		float cosY = (float) Math.cos(ry);
		float sinZ = (float) Math.sin(rz);
		float cosZ = (float) Math.cos(rz);

		float[][] local = {
				{-this.halfWidth, -this.halfThickness, -this.halfDepth},
				{-this.halfWidth, -this.halfThickness,  this.halfDepth},
				{-this.halfWidth,  this.halfThickness, -this.halfDepth},
				{-this.halfWidth,  this.halfThickness,  this.halfDepth},
				{ this.halfWidth, -this.halfThickness, -this.halfDepth},
				{ this.halfWidth, -this.halfThickness,  this.halfDepth},
				{ this.halfWidth,  this.halfThickness, -this.halfDepth},
				{ this.halfWidth,  this.halfThickness,  this.halfDepth}
		};

		// Each corner is rotated about X, then Y, then Z; the Z turn leaves z2 unchanged.
		float[][] v = new float[8][3];
		for (int i = 0; i < local.length; i++) {
			float x = local[i][0];
			float y = local[i][1];
			float z = local[i][2];

			// Поворот вокруг X.
			float y1 = y * cosX - z * sinX;
			float z1 = y * sinX + z * cosX;
			// Поворот вокруг Y.
			float x2 = x * cosY + z1 * sinY;
			float z2 = -x * sinY + z1 * cosY;
			// Поворот вокруг Z.
			float x3 = x2 * cosZ - y1 * sinZ;
			float y3 = x2 * sinZ + y1 * cosZ;

			v[i][0] = px + x3;
			v[i][1] = py + y3;
			v[i][2] = pz + z2;
		}

		int a = Mth.clamp((int) (finalAlpha * 255.0F), 0, 255);

		// Простое затенение граней, чтобы объём читался.
		float[] faceShade = {1.00F, 0.78F, 0.68F, 0.86F, 1.00F, 0.62F};

		for (int face = 0; face < FACES.length; face++) {
			float shade = faceShade[face];
			int r = Mth.clamp((int) (this.red * shade * 255.0F), 0, 255);
			int g = Mth.clamp((int) (this.green * shade * 255.0F), 0, 255);
			int b = Mth.clamp((int) (this.blue * shade * 255.0F), 0, 255);

			// Four vertices per face match the QUADS mode opened by the render type.
			for (int index : FACES[face]) {
				buffer.addVertex(v[index][0], v[index][1], v[index][2])
						.setColor(r, g, b, a);
			}
		}
	}
}
