/*
 * Gives the demon baby its own small mesh but reuses all the clown model code: the part lookup,
 * the rendering and the head-turn animation. The mesh has to define the same six child names that
 * the parent constructor fetches with getChild, or baking this layer into the model fails.
 */
package net.mcreator.pennywise.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelDemonBaby<T extends Entity> extends ModelPennywiseClown<T> {
	/**
	 * A layer location separate from the clown's, so the renderer bakes this mesh and not the
	 * adult one.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("pennywise", "model_demon_baby"), "main");

	public ModelDemonBaby(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The head box rises 6 units above its pivot at y=17, so it spans y=11 to 17. The legs
		// pivot at y=21 and are 3 tall, so they end at y=24, where entity models meet the ground.
		partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3F, -6F, -3F, 6F, 6F, 6F), PartPose.offset(0F, 17F, 0F));
		partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 12).addBox(-2F, 0F, -1.5F, 4F, 4F, 3F), PartPose.offset(0F, 17F, 0F));
		partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(24, 0).addBox(0F, -0.5F, -1F, 2F, 4F, 2F), PartPose.offset(2F, 17.5F, 0F));
		partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(32, 0).addBox(-2F, -0.5F, -1F, 2F, 4F, 2F), PartPose.offset(-2F, 17.5F, 0F));
		partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(24, 6).addBox(-1F, 0F, -1F, 2F, 3F, 2F), PartPose.offset(1F, 21F, 0F));
		partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(32, 6).addBox(-1F, 0F, -1F, 2F, 3F, 2F), PartPose.offset(-1F, 21F, 0F));
		return LayerDefinition.create(meshdefinition, 64, 64);
	}
}
