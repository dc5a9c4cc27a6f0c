// Stand-in for Minecraft's Attributes: the vanilla attributes the mod and the stand-in use, registered as holders.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
	public static final Holder<Attribute> ARMOR = register("generic.armor", 0);
	public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2);
	public static final Holder<Attribute> ATTACK_KNOCKBACK = register("generic.attack_knockback", 0);
	public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32);
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0);
	public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20);
	public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
	public static final Holder<Attribute> STEP_HEIGHT = register("generic.step_height", 0.6);

	/**
	 * Keeps only a default value; Minecraft's attributes are ranged and clamp values to a minimum
	 * and maximum.
	 */
	private static Holder<Attribute> register(String id, double defaultValue) {
		return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(id), new Attribute(defaultValue));
	}
}
