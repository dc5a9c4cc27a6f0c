// Stand-in for Minecraft's TargetGoal: keeps a valid target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
	}

	/**
	 * Minecraft also drops a target on the mob's own team; this stub has no team check.
	 */
	@Override
	public boolean canContinueToUse() {
		LivingEntity target = mob.getTarget();
		if (!canAttack(target))
			return false;
		if (mustSee) {
			if (mob.getSensing().hasLineOfSight(target))
				unseenTicks = 0;
			else if (++unseenTicks > 60)
				return false;
		}
		return true;
	}

	protected double getFollowDistance() {
		return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
	}

	protected boolean canAttack(LivingEntity target) {
		double range = getFollowDistance();
		return target != null && target != mob && target.isAlive() && !(target instanceof Player p && (p.isCreative() || p.isSpectator())) && mob.distanceToSqr(target) <= range * range;
	}

	@Override
	public void start() {
		unseenTicks = 0;
	}

	@Override
	public void stop() {
		mob.setTarget(null);
	}
}
