// Stand-in for Minecraft's KeyboardInput: fills Input from the held movement keys.
package net.minecraft.client.player;

import net.minecraft.client.*;

public class KeyboardInput extends Input {
	private final Options options;
	public KeyboardInput(Options options) { this.options = options; }
	private static float impulse(KeyMapping positive, KeyMapping negative) { return (positive.isDown() ? 1 : 0) - (negative.isDown() ? 1 : 0); }

	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
		float factor = isSneaking ? sneakingSpeedMultiplier : 1;
		forwardImpulse = impulse(options.keyUp, options.keyDown) * factor;
		leftImpulse = impulse(options.keyLeft, options.keyRight) * factor;
		jumping = options.keyJump.isDown();
		shiftKeyDown = options.keyShift.isDown();
	}
}
