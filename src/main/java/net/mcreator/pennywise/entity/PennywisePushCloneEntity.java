/*
 * A one-shot pusher that lasts 20 ticks. On the client it starts its animation state once and does
 * nothing else. On the server it holds its spawn facing, launches its target along that facing at
 * tick 5, and removes itself at tick 20.
 */
package net.mcreator.pennywise.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PennywisePushCloneEntity extends PathfinderMob {
	/**
	 * Records the tick the animation started, set once on the first client tick.
	 */
	public final AnimationState animationState0 = new AnimationState();

	public PennywisePushCloneEntity(EntityType<PennywisePushCloneEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide) {
			if (!animationState0.isStarted())
				animationState0.start(tickCount);
			// Returning here keeps the push and the removal on the server.
			return;
		}
		// It keeps the facing it was spawned with, which is its target's look direction.
		yBodyRot = yHeadRot = getYRot();
		LivingEntity target = getTarget();
		// Tick 5 is where the push animation's arms reach forward.
		if (tickCount == 5 && target != null && target.isAlive()) {
			float yaw = getYRot() * Mth.DEG_TO_RAD;
			// Yaw maps to the direction (-sin, cos). With a yaw of 90° the target gets a velocity
			// of (-1, 0.3, 0): one block a tick toward negative x, plus a small lift.
			target.setDeltaMovement(-Mth.sin(yaw), 0.3, Mth.cos(yaw));
			// Flags the velocity change so the server sends it out, which is needed for players
			// whose movement is driven by their own client.
			target.hurtMarked = true;
		}
		// 20 ticks is one second of life.
		if (tickCount >= 20)
			discard();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes();
	}
}
