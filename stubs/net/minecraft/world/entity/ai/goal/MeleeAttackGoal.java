// Stand-in for Minecraft's MeleeAttackGoal: chases and hits the target.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Needs only a live, attackable target here; Minecraft's version also rechecks at most once a
	 * second and requires a path to the target.
	 */
	@Override
	public boolean canUse() {
		LivingEntity target = mob.getTarget();
		return target != null && target.isAlive() && !(target instanceof Player p && (p.isCreative() || p.isSpectator()));
	}

	@Override
	public boolean canContinueToUse() {
		return canUse() && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone() || inReach(mob.getTarget()));
	}

	@Override
	public void stop() {
		mob.getNavigation().stop();
	}

	@Override
	public void tick() {
		LivingEntity target = mob.getTarget();
		mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
		boolean seen = mob.getSensing().hasLineOfSight(target);
		if (followingTargetEvenIfNotSeen || seen)
			mob.getNavigation().moveTo(target, speedModifier);
		if (--ticksUntilNextAttack <= 0 && seen && inReach(target)) {
			ticksUntilNextAttack = 20;
			mob.swing(InteractionHand.MAIN_HAND);
			mob.doHurtTarget(target);
		}
	}

	private boolean inReach(LivingEntity target) {
		double width = mob.getBbWidth() * 2.0;
		return mob.distanceToSqr(target) <= width * width + target.getBbWidth();
	}
}
