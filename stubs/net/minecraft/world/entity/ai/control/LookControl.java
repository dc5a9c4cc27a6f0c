// Stand-in for Minecraft's LookControl: turns the head to a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;
	private int lookAtCooldown;
	private double wantedX;
	private double wantedY;
	private double wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/**
	 * The two rotation limits are ignored, so the head snaps at once instead of turning step by
	 * step as in Minecraft.
	 */
	public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
	}

	public void setLookAt(double x, double y, double z) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		lookAtCooldown = 2;
	}

	public void tick() {
		double dx = wantedX - mob.getX();
		double dz = wantedZ - mob.getZ();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (lookAtCooldown-- > 0 && horizontal > 1.0E-5) {
			mob.setYHeadRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
			mob.setXRot((float) -Math.toDegrees(Math.atan2(wantedY - mob.getEyeY(), horizontal)));
		}
	}
}
