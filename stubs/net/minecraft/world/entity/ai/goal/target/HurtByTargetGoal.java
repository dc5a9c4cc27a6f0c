// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob) {
		super(mob, true);
		setFlags(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean canUse() {
		// Unlike vanilla, this ignores no attacker types and skips the universal-anger game rule
		// check.
		return mob.getLastHurtByMobTimestamp() != timestamp && canAttack(mob.getLastHurtByMob());
	}

	@Override
	public void start() {
		mob.setTarget(mob.getLastHurtByMob());
		timestamp = mob.getLastHurtByMobTimestamp();
		super.start();
	}
}
