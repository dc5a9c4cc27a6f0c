package net.mcreator.pennywise.entity.model;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model, animation and texture all resolve in the "pennywise_" namespace, which has to match the
 * id the registries in this mod use.
 */
public class PennywiseModel extends GeoModel<PennywiseEntity> {
	@Override
	public ResourceLocation getAnimationResource(PennywiseEntity entity) {
		return new ResourceLocation("pennywise_", "animations/pennywise.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PennywiseEntity entity) {
		return new ResourceLocation("pennywise_", "geo/pennywise.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PennywiseEntity entity) {
		// The texture varies per entity: getTexture() must name a png under textures/entities, or
		// the entity renders without its skin.
		return new ResourceLocation("pennywise_", "textures/entities/" + entity.getTexture() + ".png");
	}
}
