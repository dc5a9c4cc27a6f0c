// Stand-in for Minecraft's MobEffect: a status effect with its attribute multipliers (per level) and tick action.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Ignores category and color, unlike Minecraft; an attribute's factor is 1 + perLevel × (amplifier
 * + 1).
 */
public class MobEffect {
	private final Map<Holder<Attribute>, Double> multipliers = new HashMap<>();

	protected MobEffect(MobEffectCategory category, int color) {
	}

	MobEffect addAttributeModifier(Holder<Attribute> attribute, double multiplierPerLevel) {
		multipliers.put(attribute, multiplierPerLevel);
		return this;
	}

	public double getAttributeMultiplier(Holder<Attribute> attribute, int amplifier) {
		return 1.0 + multipliers.getOrDefault(attribute, 0.0) * (amplifier + 1);
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return false;
	}

	public void applyEffectTick(LivingEntity entity, int amplifier) {
	}
}
