/*
 * Runs only on the client. It pairs each particle type from PennywiseModParticleTypes with a
 * provider that receives that type's sprite set. It calls get(), so the types must already be
 * registered.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.client.particle.ConfettiParticle;
import net.mcreator.pennywise.client.particle.IllusionBloodParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class PennywiseModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(PennywiseModParticleTypes.CONFETTI.get(), ConfettiParticle::provider);
		event.registerSpriteSet(PennywiseModParticleTypes.ILLUSION_BLOOD.get(), IllusionBloodParticle::provider);
	}
}
