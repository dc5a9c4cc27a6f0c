// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, built from the registered providers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

	public EntityRenderDispatcher(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityModelSet modelSet) {
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(modelSet);
		providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		return (EntityRenderer<? super T>) renderers.get(entity.getType());
	}

	/**
	 * Only translates and calls the renderer, without Minecraft's render offset, fire, shadow or
	 * hitbox drawing.
	 */
	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {
		EntityRenderer<? super E> renderer = getRenderer(entity);
		if (renderer == null) {
			throw new IllegalStateException("No entity renderer for " + entity.getType());
		}
		poseStack.pushPose();
		poseStack.translate(x, y, z);
		renderer.render(entity, rotationYaw, partialTicks, poseStack, bufferSource, packedLight);
		poseStack.popPose();
	}
}
