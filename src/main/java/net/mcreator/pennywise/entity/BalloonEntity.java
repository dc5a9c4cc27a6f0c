/*
 * A floating, short-lived mob. Gravity is off and each tick forces a small upward speed while
 * damping sideways drift. It pops after 200 ticks or on any hit, and popping plays a sound, sprays
 * confetti and removes the entity, on the server only.
 */
package net.mcreator.pennywise.entity;

import net.mcreator.pennywise.init.PennywiseModParticleTypes;
import net.mcreator.pennywise.init.PennywiseModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class BalloonEntity extends PathfinderMob {
	public BalloonEntity(EntityType<BalloonEntity> type, Level world) {
		super(type, world);
		// With gravity off, the fixed upward speed set in tick is not pulled back down.
		setNoGravity(true);
	}

	@Override
	public void tick() {
		super.tick();
		// Drifts up about 0.04 blocks a tick and pops after 200 ticks (10 seconds).
		setDeltaMovement(getDeltaMovement().x * 0.9, 0.04, getDeltaMovement().z * 0.9);
		if (tickCount >= 200)
			pop();
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Any damage pops the balloon, whatever the amount, and health is never reduced. The
		// result is pop's, so a client-side call or a hit on an already removed balloon reports
		// false.
		return pop();
	}

	private boolean pop() {
		// The guard keeps the sound and particles to a single run on the server side.
		if (!(level() instanceof ServerLevel level) || isRemoved())
			return false;
		level.playSound(null, getX(), getY(), getZ(), PennywiseModSounds.BALLOON_POP.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
		// 24 particles spawn at three quarters of the height: with the 1.2-block hitbox that is
		// 0.9 above the feet. They are spread 0.3 on each axis at speed 0.15.
		level.sendParticles(PennywiseModParticleTypes.CONFETTI.get(), getX(), getY() + getBbHeight() * 0.75, getZ(), 24, 0.3, 0.3, 0.3, 0.15);
		discard();
		return true;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// One health point. Since hurt never applies damage, it matters only to code that reads
		// the value.
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 1.0);
	}
}
