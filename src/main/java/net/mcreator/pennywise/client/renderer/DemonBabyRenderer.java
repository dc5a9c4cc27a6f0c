/*
 * Draws demon babies with the small mesh baked from ModelDemonBaby's layer, the clown model code
 * that mesh inherits, and a 0.3-block shadow.
 */
package net.mcreator.pennywise.client.renderer;

import net.mcreator.pennywise.client.model.ModelDemonBaby;
import net.mcreator.pennywise.entity.DemonBabyEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DemonBabyRenderer extends MobRenderer<DemonBabyEntity, ModelDemonBaby<DemonBabyEntity>> {
	public DemonBabyRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelDemonBaby<DemonBabyEntity>(context.bakeLayer(ModelDemonBaby.LAYER_LOCATION)), 0.3f);
	}

	@Override
	public ResourceLocation getTextureLocation(DemonBabyEntity entity) {
		// A single fixed texture. The entity's state never changes it.
		return ResourceLocation.parse("pennywise:textures/entities/demon_baby.png");
	}
}
