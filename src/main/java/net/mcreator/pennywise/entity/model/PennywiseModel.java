package net.mcreator.pennywise.entity.model;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model, animation and texture all resolve in the "pennywise" namespace, the id the registries in
 * this mod use.
 */
public class PennywiseModel extends GeoModel<PennywiseEntity> {
	@Override
	public ResourceLocation getAnimationResource(PennywiseEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("pennywise", "animations/pennywise.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PennywiseEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("pennywise", "geo/pennywise.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PennywiseEntity entity) {
		// The texture varies per entity: getTexture() must name a png under textures/entities, or
		// the entity renders without its skin.
		return ResourceLocation.fromNamespaceAndPath("pennywise", "textures/entities/" + entity.getTexture() + ".png");
	}
}
