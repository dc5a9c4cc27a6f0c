/*
 * A short-lived decoy clown. It chases whatever target it is given into melee, and vanishes after
 * 200 ticks or on its first hit. Vanishing spawns three balloons around it and removes it, on the
 * server only.
 */
package net.mcreator.pennywise.entity;

import net.mcreator.pennywise.init.PennywiseModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.level.Level;

public class PennywiseCloneEntity extends PathfinderMob {
	public PennywiseCloneEntity(EntityType<PennywiseCloneEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void registerGoals() {
		// No target goal: Pennywise hands each clone his own target.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, true));
		this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
	}

	@Override
	public void tick() {
		super.tick();
		// 200 ticks is 10 seconds at 20 ticks a second.
		if (tickCount >= 200)
			vanish();
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Damage never reduces health. Any hit vanishes the clone, so the 20 health in its
		// attributes is never drawn down. The result is false on the client or after removal.
		return vanish();
	}

	private boolean vanish() {
		if (!(level() instanceof ServerLevel level) || isRemoved())
			return false;
		for (int i = 0; i < 3; i++) {
			// create can return null, and such a balloon is skipped.
			Entity balloon = PennywiseModEntities.BALLOON.get().create(level);
			if (balloon != null) {
				// nextDouble minus 0.5 falls in [-0.5, 0.5), so each balloon lands within half a
				// block of the clone on x and z, with a random yaw from 0 to 360°.
				balloon.moveTo(getX() + random.nextDouble() - 0.5, getY(), getZ() + random.nextDouble() - 0.5, random.nextFloat() * 360.0F, 0.0F);
				level.addFreshEntity(balloon);
			}
		}
		// discard removes the clone without the death sequence or death drops.
		discard();
		return true;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.MAX_HEALTH, 20.0).add(Attributes.ATTACK_DAMAGE, 3.0);
	}
}
