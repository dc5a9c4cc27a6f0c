/*
 * Draws the main clown mob. It swaps between a normal and an angry texture pair whenever the
 * entity reports the angry stage or the wave-angry flag. A glow layer uses the matching glow
 * texture at full brightness and is skipped while the entity is invisible. The model drives eight
 * animation states from the entity through a HierarchicalModel that shares its root part.
 */
package net.mcreator.pennywise.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.pennywise.client.model.ModelPennywiseClown;
import net.mcreator.pennywise.client.model.animations.PennywiseClownAnimation;
import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class PennywiseRenderer extends MobRenderer<PennywiseEntity, ModelPennywiseClown<PennywiseEntity>> {

	/**
	 * The textures come in pairs: each base texture has a glow texture, and the same condition
	 * picks both.
	 */
	private static final ResourceLocation NORMAL_TEXTURE =
			ResourceLocation.parse("pennywise:textures/entities/it.png");
	private static final ResourceLocation ANGRY_TEXTURE =
			ResourceLocation.parse("pennywise:textures/entities/itangry.png");

	private static final ResourceLocation NORMAL_GLOW =
			ResourceLocation.parse("pennywise:textures/entities/itglow.png");
	private static final ResourceLocation ANGRY_GLOW =
			ResourceLocation.parse("pennywise:textures/entities/itangryglow.png");

	public PennywiseRenderer(EntityRendererProvider.Context context) {
		super(context, new AnimatedModel(context.bakeLayer(ModelPennywiseClown.LAYER_LOCATION)), 0.5f);

		addLayer(new RenderLayer<PennywiseEntity, ModelPennywiseClown<PennywiseEntity>>(this) {
			@Override
			public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   PennywiseEntity entity, float limbSwing, float limbSwingAmount, float partialTick,
							   float ageInTicks, float netHeadYaw, float headPitch) {

				// Skipping the layer here keeps the emissive eyes from showing on an invisible
				// entity.
				if (entity.isInvisible()) return;

                // This repeats the test in getTextureLocation, so the glow always matches the base
                // texture drawn beneath it.
                ResourceLocation glow = (entity.isAngryStage() || entity.isWaveAngryTexture())
						? ANGRY_GLOW : NORMAL_GLOW;

				VertexConsumer vc = bufferSource.getBuffer(RenderType.eyes(glow));
				// 0xF000F0 is full block and sky light, so the glow ignores packedLight and stays
				// bright in the dark.
				this.getParentModel().renderToBuffer(
						poseStack, vc,
						0xF000F0,
						LivingEntityRenderer.getOverlayCoords(entity, 0.0F)
				);
			}
		});
	}

    @Override
    public ResourceLocation getTextureLocation(PennywiseEntity entity) {
        return (entity.isAngryStage() || entity.isWaveAngryTexture())
                ? ANGRY_TEXTURE
                : NORMAL_TEXTURE;
    }

	private static final class AnimatedModel extends ModelPennywiseClown<PennywiseEntity> {
		private final ModelPart root;
		private final HierarchicalModel<PennywiseEntity> animator;

		AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;

			// The animator is built after root is set, and its root() returns this model's root,
			// so animating it moves the parts this model renders.
			this.animator = new HierarchicalModel<PennywiseEntity>() {
				@Override
				public ModelPart root() {
					return AnimatedModel.this.root;
				}

				@Override
				public void setupAnim(PennywiseEntity entity, float limbSwing, float limbSwingAmount,
									  float ageInTicks, float netHeadYaw, float headPitch) {

					// Every part is reset to its initial pose, so keyframes from the previous
					// frame are not carried over.
					this.root().getAllParts().forEach(ModelPart::resetPose);
                    // All eight states are applied on every frame. A state the entity has not
                    // started contributes nothing, and active ones all act on the same shared
                    // parts.
                    this.animate(entity.animationState0, PennywiseClownAnimation.idle, ageInTicks, 1f);
                    this.animate(entity.animationState1, PennywiseClownAnimation.die, ageInTicks, 1f);
                    this.animate(entity.animationState2, PennywiseClownAnimation.walk, ageInTicks, 1f);
                    this.animate(entity.animationState3, PennywiseClownAnimation.attack, ageInTicks, 1f);
                    this.animate(entity.animationState4, PennywiseClownAnimation.sprint, ageInTicks, 1f);
                    this.animate(entity.animationState5, PennywiseClownAnimation.deadlights, ageInTicks, 1f);
                    this.animate(entity.animationState6, PennywiseClownAnimation.scare, ageInTicks, 1f);
					this.animate(entity.animationState7, PennywiseClownAnimation.wave, ageInTicks, 1f);

				}
			};
		}

		@Override
		public void setupAnim(PennywiseEntity entity, float limbSwing, float limbSwingAmount,
							  float ageInTicks, float netHeadYaw, float headPitch) {

			// Here the order is the reverse of PennywisePushCloneRenderer's model: the base
			// setupAnim runs first, then the animator resets every part and applies keyframes, so
			// the keyframe pose is what gets drawn.
			super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			this.animator.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
