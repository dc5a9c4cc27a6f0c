// Stand-in for Minecraft's PathNavigation: walks a mob straight to an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
	private final Mob mob;
	private Entity target;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Always returns true and plans no path; Minecraft's returns false when no path to the entity
	 * can be found.
	 */
	public boolean moveTo(Entity entity, double speedModifier) {
		target = entity;
		this.speedModifier = speedModifier;
		return true;
	}

	public void stop() {
		target = null;
	}

	public boolean isDone() {
		return target == null;
	}

	public void tick() {
		if (target == null)
			return;
		double dx = target.getX() - mob.getX();
		double dz = target.getZ() - mob.getZ();
		double distance = Math.sqrt(dx * dx + dz * dz);
		if (!target.isAlive() || distance <= 1.5) {
			stop();
			return;
		}
		double speed = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED) / distance;
		mob.setDeltaMovement(dx * speed, mob.onGround() && mob.horizontalCollision ? 0.42 : mob.getDeltaMovement().y, dz * speed);
		mob.setYBodyRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
		mob.setYRot(mob.yBodyRot);
	}
}
