/*
 * Defines a neutral-category mob effect that adds no behavior beyond the base MobEffect class.
 */
package net.mcreator.pennywise.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DeadLightsMobEffect extends MobEffect {
	public DeadLightsMobEffect() {
		super(MobEffectCategory.NEUTRAL, 16737792);
	}
}
