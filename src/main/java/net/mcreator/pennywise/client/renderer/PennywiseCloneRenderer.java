/*
 * Draws clone entities with the full-size clown model and a 0.5-block shadow, larger than the
 * balloon and demon baby shadows.
 */
package net.mcreator.pennywise.client.renderer;

import net.mcreator.pennywise.client.model.ModelPennywiseClown;
import net.mcreator.pennywise.entity.PennywiseCloneEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PennywiseCloneRenderer extends MobRenderer<PennywiseCloneEntity, ModelPennywiseClown<PennywiseCloneEntity>> {
	public PennywiseCloneRenderer(EntityRendererProvider.Context context) {
		// bakeLayer fails if no layer definition was registered for
		// ModelPennywiseClown.LAYER_LOCATION.
		super(context, new ModelPennywiseClown<PennywiseCloneEntity>(context.bakeLayer(ModelPennywiseClown.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(PennywiseCloneEntity entity) {
		// Every clone uses this one texture.
		return ResourceLocation.parse("pennywise:textures/entities/it.png");
	}
}
