// Stand-in for Minecraft's LivingEntityRenderer: poses the model from the entity, draws it with its texture, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	/**
	 * shadowRadius is ignored here; Minecraft keeps it for the shadow.
	 */
	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	public final boolean addLayer(RenderLayer<T, M> layer) {
		return layers.add(layer);
	}

	@Override
	public M getModel() {
		return model;
	}

	/**
	 * Limb swing comes from this tick's horizontal step times four and the age, not Minecraft's
	 * walk animation, and there is no death tilt, scaling or mob-model preparation.
	 */
	@Override
	public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		poseStack.pushPose();
		poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0F - entity.yBodyRot)));
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.501F, 0.0F);
		float ageInTicks = entity.tickCount + partialTicks;
		float limbSwingAmount = Math.min(1.0F, (float) Math.hypot(entity.getX() - entity.xo, entity.getZ() - entity.zo) * 4.0F);
		float limbSwing = ageInTicks * limbSwingAmount;
		float netHeadYaw = (float) Mth.wrapDegrees(entity.yHeadRot - entity.yBodyRot);
		float headPitch = entity.getXRot();
		model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		if (!entity.isInvisible()) {
			model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight,
					getOverlayCoords(entity, 0.0F));
		}
		for (RenderLayer<T, M> layer : layers) {
			layer.render(poseStack, bufferSource, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
		}
		poseStack.popPose();
	}

	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		int v = entity.hurtTime > 0 || entity.deathTime > 0 ? 3 : 10;
		return (int) (whiteOverlayProgress * 15.0F) | v << 16;
	}
}
