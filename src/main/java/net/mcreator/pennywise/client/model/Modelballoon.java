/*
 * Balloon model with two parts, the balloon itself and its string, drawn in a fixed rest pose with
 * no animation.
 */
package net.mcreator.pennywise.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelballoon<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("pennywise", "modelballoon"), "main");
	public final ModelPart balloon;
	public final ModelPart string;

	public Modelballoon(ModelPart root) {
		this.balloon = root.getChild("balloon");
		this.string = root.getChild("string");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The 8x9x8 body sits above its pivot at y=14, spanning y=5 to 14. A 2x1x2 knot hangs just
		// under it, from 14 to 15.
		partdefinition.addOrReplaceChild("balloon", CubeListBuilder.create().texOffs(0, 0).addBox(-4F, -9F, -4F, 8F, 9F, 8F).texOffs(0, 17).addBox(-1F, 0F, -1F, 2F, 1F, 2F), PartPose.offset(0F, 14F, 0F));
		// The string pivots at the ground line (24) and extends 9 up to y=15, so it runs from the
		// bottom of the knot to the ground.
		partdefinition.addOrReplaceChild("string", CubeListBuilder.create().texOffs(32, 0).addBox(-0.5F, -9F, -0.5F, 1F, 9F, 1F), PartPose.offset(0F, 24F, 0F));
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int rgb) {
		balloon.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
		string.render(poseStack, vertexConsumer, packedLight, packedOverlay, rgb);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
