/*
 * Keyframed animations for the clown body, addressed by bone name. The names ("head", "body",
 * "left_arm", "right_arm", "left_leg", "right_leg") have to match the part names in the clown mesh
 * for a channel to affect anything. Rotations are given in degrees through degreeVec, and
 * positions in model units through posVec. Every keyframe interpolates linearly. Only idle, walk
 * and sprint are marked looping. The others play once over their stated length.
 */
package net.mcreator.pennywise.client.model.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class PennywiseClownAnimation {
	/**
	 * A 2-second head bob. At 1 s the head peaks at 5° pitch and 3° roll, and it is back at rest
	 * by 2 s. Because the interpolation is linear, at 0.5 s it sits halfway, at 2.5° and 1.5°.
	 */
	public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2f).looping()
		.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1f, KeyframeAnimations.degreeVec(5f, 0f, 3f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(2f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * Over 1.5 s the head pitches forward to 60° while the body sinks 6 units, which is 0.375 of a
	 * block. At 0.75 s the values are 30° and -3 units.
	 */
	public static final AnimationDefinition die = AnimationDefinition.Builder.withLength(1.5f)
		.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1.5f, KeyframeAnimations.degreeVec(60f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("body", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0f, KeyframeAnimations.posVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1.5f, KeyframeAnimations.posVec(0f, -6f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * The legs swing in opposite phase between +25° and -25° on a 1-second cycle. At 0.25 s both
	 * pass through 0°.
	 */
	public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1f).looping()
		.addAnimation("left_leg", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.5f, KeyframeAnimations.degreeVec(-25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1f, KeyframeAnimations.degreeVec(25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("right_leg", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(-25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.5f, KeyframeAnimations.degreeVec(25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1f, KeyframeAnimations.degreeVec(-25f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * The right arm snaps up to -150° in 0.15 s, then returns to rest over the remaining 0.35 s,
	 * so the swing up is faster than the return.
	 */
	public static final AnimationDefinition attack = AnimationDefinition.Builder.withLength(0.5f)
		.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.15f, KeyframeAnimations.degreeVec(-150f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * The body channel has a single keyframe, so the body holds a 15° forward lean for the whole
	 * loop. The legs swing ±45° on a 0.5-second cycle, twice the speed of walk and with a wider
	 * arc.
	 */
	public static final AnimationDefinition sprint = AnimationDefinition.Builder.withLength(0.5f).looping()
		.addAnimation("body", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(15f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("left_leg", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.25f, KeyframeAnimations.degreeVec(-45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.5f, KeyframeAnimations.degreeVec(45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("right_leg", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(-45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.25f, KeyframeAnimations.degreeVec(45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.5f, KeyframeAnimations.degreeVec(-45f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * Over 1 s the arms lift sideways by rolling to -110° and +110°. The opposite signs mirror the
	 * two sides.
	 */
	public static final AnimationDefinition deadlights = AnimationDefinition.Builder.withLength(1f)
		.addAnimation("left_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1f, KeyframeAnimations.degreeVec(0f, 0f, -110f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1f, KeyframeAnimations.degreeVec(0f, 0f, 110f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * By 0.2 s the arms reach forward to -100° pitch and splay 20° outward. With no later keyframe
	 * they hold that pose for the remaining 0.8 s of the 1-second length.
	 */
	public static final AnimationDefinition scare = AnimationDefinition.Builder.withLength(1f)
		.addAnimation("left_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.2f, KeyframeAnimations.degreeVec(-100f, 0f, -20f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.2f, KeyframeAnimations.degreeVec(-100f, 0f, 20f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * The right arm rolls up to 150° by 0.25 s, dips to 125° by 0.75 s, and lowers back to rest by
	 * 1.5 s.
	 */
	public static final AnimationDefinition wave = AnimationDefinition.Builder.withLength(1.5f)
		.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.25f, KeyframeAnimations.degreeVec(0f, 0f, 150f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.75f, KeyframeAnimations.degreeVec(0f, 0f, 125f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1.5f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();

	/**
	 * Both arms pitch forward together to -95° by 0.4 s, then hold until the 0.75 s end. At 0.25 s
	 * (tick 5 at 20 ticks a second) they are at about -59°.
	 */
	public static final AnimationDefinition push = AnimationDefinition.Builder.withLength(0.75f)
		.addAnimation("left_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.4f, KeyframeAnimations.degreeVec(-95f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0f), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(0.4f, KeyframeAnimations.degreeVec(-95f, 0f, 0f), AnimationChannel.Interpolations.LINEAR)))
		.build();
}
