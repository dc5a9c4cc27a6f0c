/*
 * A client-only textured particle that rises instead of falling, because its gravity is negative,
 * and collides with blocks. It renders opaque at full brightness and picks one random sprite from
 * its set when it spawns. The nested provider is what the particle engine calls to build each
 * instance from a spawn position and velocity.
 */
package net.mcreator.pennywise.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class IllusionBloodParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static IllusionBloodParticleProvider provider(SpriteSet spriteSet) {
        return new IllusionBloodParticleProvider(spriteSet);
    }

    public static class IllusionBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public IllusionBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new IllusionBloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected IllusionBloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        // setSize only changes the collision box; the drawn quad is doubled separately on the next
        // line.
        this.setSize(0.2F, 0.2F);
        this.quadSize *= 2.0F;

        // nextInt(60) gives 0..59, so the raw value ranges from -18 to 41 ticks and is clamped to
        // at least 1. For example, a roll of 10 gives 12 - 20 = -8, which becomes 1, so many
        // particles last a single tick.
        this.lifetime = Math.max(1, 12 + (this.random.nextInt(60) - 30));

        this.gravity = -0.2F;
        this.hasPhysics = true;

        this.xd = vx * 1.0;
        this.yd = vy * 1.0;
        this.zd = vz * 1.0;

        this.pickSprite(spriteSet);
    }

    public int getLightColor(float partialTick) {
        // 15728880 is 0xF000F0, the packed value for maximum block and sky light, so world
        // lighting never darkens the particle.
        return 15728880;
    }

    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    public void tick() {
        super.tick();
    }
}
