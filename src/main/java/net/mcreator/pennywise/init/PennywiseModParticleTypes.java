/*
 * Registers the confetti and illusion_blood particle types under the pennywise namespace. Each is
 * a SimpleParticleType with no extra data, created with the override-limiter flag set to true.
 */
package net.mcreator.pennywise.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PennywiseModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "pennywise");
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> CONFETTI = REGISTRY.register("confetti", () -> new SimpleParticleType(true));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ILLUSION_BLOOD = REGISTRY.register("illusion_blood",
			() -> new SimpleParticleType(true));
}
