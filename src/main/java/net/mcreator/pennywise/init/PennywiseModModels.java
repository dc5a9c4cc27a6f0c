/*
 * Runs only on the client. It registers the layer definitions of three models, so renderers can
 * bake them later. Each model class supplies its own layer location and a createBodyLayer factory,
 * which builds the mesh when the event asks for it.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.client.model.ModelDemonBaby;
import net.mcreator.pennywise.client.model.ModelPennywiseClown;
import net.mcreator.pennywise.client.model.Modelballoon;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class PennywiseModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelDemonBaby.LAYER_LOCATION, ModelDemonBaby::createBodyLayer);
		event.registerLayerDefinition(Modelballoon.LAYER_LOCATION, Modelballoon::createBodyLayer);
		event.registerLayerDefinition(ModelPennywiseClown.LAYER_LOCATION, ModelPennywiseClown::createBodyLayer);
	}
}
