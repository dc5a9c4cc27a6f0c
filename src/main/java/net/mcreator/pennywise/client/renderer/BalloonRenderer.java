/*
 * Draws balloon entities with the balloon model baked from its registered layer and a 0.3-block
 * shadow radius.
 */
package net.mcreator.pennywise.client.renderer;

import net.mcreator.pennywise.client.model.Modelballoon;
import net.mcreator.pennywise.entity.BalloonEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BalloonRenderer extends MobRenderer<BalloonEntity, Modelballoon<BalloonEntity>> {
	public BalloonRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelballoon<BalloonEntity>(context.bakeLayer(Modelballoon.LAYER_LOCATION)), 0.3f);
	}

	@Override
	public ResourceLocation getTextureLocation(BalloonEntity entity) {
		// The same texture for every balloon. The entity argument is not consulted.
		return ResourceLocation.parse("pennywise:textures/entities/balloon.png");
	}
}
