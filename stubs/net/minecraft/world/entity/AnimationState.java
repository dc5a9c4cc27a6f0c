// Stand-in for Minecraft's AnimationState: when a client animation started and how long it has played (ms).
package net.minecraft.world.entity;

import java.util.function.Consumer;

/**
 * Times a client animation in milliseconds, at 50 per tick scaled by speed; Long.MAX_VALUE marks
 * it stopped.
 */
public class AnimationState {
	private long lastTime = Long.MAX_VALUE;
	private long accumulatedTime;

	public void start(int tickCount) {
		lastTime = tickCount * 50L;
		accumulatedTime = 0;
	}

	public void stop() {
		lastTime = Long.MAX_VALUE;
	}

	public boolean isStarted() {
		return lastTime != Long.MAX_VALUE;
	}

	public void ifStarted(Consumer<AnimationState> action) {
		if (isStarted())
			action.accept(this);
	}

	public void updateTime(float ageInTicks, float speed) {
		if (!isStarted())
			return;
		long now = (long) Math.floor(ageInTicks * 50.0F);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}

	public long getAccumulatedTime() {
		return accumulatedTime;
	}
}
