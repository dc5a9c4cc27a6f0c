// Stand-in for Minecraft's Input: the movement a player asks for this tick.
package net.minecraft.client.player;

public class Input {
	public float leftImpulse, forwardImpulse;
	public boolean jumping, shiftKeyDown;
	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {}
}
