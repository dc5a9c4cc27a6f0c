/*
 * Runs only on the client. When the renderer registration event fires, it binds each of the five
 * entity types to the constructor of its own renderer class. Each entity type's get() is called
 * inside the handler, so those types must already be registered by the time the event fires.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.client.renderer.BalloonRenderer;
import net.mcreator.pennywise.client.renderer.DemonBabyRenderer;
import net.mcreator.pennywise.client.renderer.PennywiseCloneRenderer;
import net.mcreator.pennywise.client.renderer.PennywisePushCloneRenderer;
import net.mcreator.pennywise.client.renderer.PennywiseRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class PennywiseModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(PennywiseModEntities.BALLOON.get(), BalloonRenderer::new);
		event.registerEntityRenderer(PennywiseModEntities.PENNYWISE.get(), PennywiseRenderer::new);
		event.registerEntityRenderer(PennywiseModEntities.PENNYWISE_CLONE.get(), PennywiseCloneRenderer::new);
		event.registerEntityRenderer(PennywiseModEntities.PENNYWISE_PUSH_CLONE.get(), PennywisePushCloneRenderer::new);
		event.registerEntityRenderer(PennywiseModEntities.DEMON_BABY.get(), DemonBabyRenderer::new);
	}
}
