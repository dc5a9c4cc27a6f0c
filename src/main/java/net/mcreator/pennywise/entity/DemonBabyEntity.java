/*
 * A small hostile mob that picks the nearest player as its target and chases it into melee range.
 * It has 0.3 movement speed, 10 health and 3 attack damage.
 */
package net.mcreator.pennywise.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DemonBabyEntity extends Monster {
	public DemonBabyEntity(EntityType<DemonBabyEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void registerGoals() {
		// The false argument means targets are picked without requiring line of sight.
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
		// Chases at 1.2 times its movement speed. The true flag keeps following the target even
		// when it cannot see it.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, true));
		// Priority 2 ranks below the attack goal, so looking around only runs while the attack
		// goal is idle.
		this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.MAX_HEALTH, 10.0).add(Attributes.ATTACK_DAMAGE, 3.0);
	}
}
