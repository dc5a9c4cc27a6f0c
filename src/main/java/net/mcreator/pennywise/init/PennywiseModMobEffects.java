/*
 * Registers the dead_lights mob effect under the pennywise namespace. The supplier means the
 * effect object is created when the register resolves it, not when the class loads.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.potion.DeadLightsMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PennywiseModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "pennywise");
	public static final DeferredHolder<MobEffect, MobEffect> DEAD_LIGHTS = REGISTRY.register("dead_lights", () -> new DeadLightsMobEffect());
}
