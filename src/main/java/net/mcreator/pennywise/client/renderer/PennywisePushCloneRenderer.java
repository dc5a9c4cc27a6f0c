/*
 * Draws the push-clone mob with the clown model and one fixed angry texture, plus an emissive glow
 * layer. The model wraps a HierarchicalModel that shares its root part, so the push animation
 * driven by the entity's animationState0 moves this model's own parts each frame. After that, the
 * base model's setupAnim runs.
 */
package net.mcreator.pennywise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.pennywise.client.model.ModelPennywiseClown;
import net.mcreator.pennywise.client.model.animations.PennywiseClownAnimation;
import net.mcreator.pennywise.entity.PennywisePushCloneEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class PennywisePushCloneRenderer extends MobRenderer<PennywisePushCloneEntity, ModelPennywiseClown<PennywisePushCloneEntity>> {
	private final ResourceLocation entityTexture;

	public PennywisePushCloneRenderer(EntityRendererProvider.Context context) {
		super(context, new AnimatedModel(context.bakeLayer(ModelPennywiseClown.LAYER_LOCATION)), 0.5f);
		this.entityTexture = ResourceLocation.parse("pennywise:textures/entities/itangry.png");
		addLayer(new RenderLayer<PennywisePushCloneEntity, ModelPennywiseClown<PennywisePushCloneEntity>>(this) {
			// The glow texture is drawn with the eyes render type, which renders it unaffected by
			// scene lighting.
			final ResourceLocation LAYER_TEXTURE = ResourceLocation.parse("pennywise:textures/entities/itangryglow.png");

			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int light, PennywisePushCloneEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.eyes(LAYER_TEXTURE));
				// This layer passes the incoming light value, unlike PennywiseRenderer's glow
				// layer, which forces full brightness.
				this.getParentModel().renderToBuffer(poseStack, vertexConsumer, light, LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(PennywisePushCloneEntity entity) {
		return this.entityTexture;
	}

	private static final class AnimatedModel extends ModelPennywiseClown<PennywisePushCloneEntity> {
		private final ModelPart root;
		/**
		 * The anonymous model returns the same root ModelPart as this model, so keyframes it
		 * applies land directly on the parts this model renders. root() is only read when
		 * animating, after the constructor has assigned the field.
		 */
		private final HierarchicalModel animator = new HierarchicalModel<PennywisePushCloneEntity>() {
			@Override
			public ModelPart root() {
				return AnimatedModel.this.root;
			}

			@Override
			public void setupAnim(PennywisePushCloneEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Resetting every part first stops keyframe offsets from one frame from
				// accumulating onto the next.
				this.root().getAllParts().forEach(ModelPart::resetPose);
				this.animate(entity.animationState0, PennywiseClownAnimation.push, ageInTicks, 1f);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void setupAnim(PennywisePushCloneEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The push keyframes are applied first and super.setupAnim runs afterwards, so any
			// part the base model poses ends the frame with the base model's values.
			this.animator.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
