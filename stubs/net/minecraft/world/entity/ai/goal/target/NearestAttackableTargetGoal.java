// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a type.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	private final Class<T> targetType;
	private LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		super(mob, mustSee);
		this.targetType = targetType;
		setFlags(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean canUse() {
		// Vanilla halves the default interval of 10 through reducedTickDelay and rolls one in 5;
		// this rolls one in 10.
		if (mob.getRandom().nextInt(10) != 0)
			return false;
		double range = getFollowDistance();
		target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range), e -> canAttack(e) && (!mustSee || mob.getSensing().hasLineOfSight(e))).stream().min(Comparator.comparingDouble(e -> mob.distanceToSqr(e))).orElse(null);
		return target != null;
	}

	@Override
	public void start() {
		mob.setTarget(target);
		super.start();
	}
}
