/*
 * Declares five mob types in a deferred register under the "pennywise" namespace and gives each
 * its attribute set. The register helper defers building each type until registry time. Once
 * registered, the holders' get() yields the built types, which the attribute handler then pairs
 * with each class's createAttributes. PennywiseMod has to hand REGISTRY to the mod bus for any of
 * this to happen.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.entity.BalloonEntity;
import net.mcreator.pennywise.entity.DemonBabyEntity;
import net.mcreator.pennywise.entity.PennywiseCloneEntity;
import net.mcreator.pennywise.entity.PennywiseEntity;
import net.mcreator.pennywise.entity.PennywisePushCloneEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class PennywiseModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "pennywise");
	/**
	 * Sizes are width, then height, in blocks: balloon 0.5 by 1.2, Pennywise and both clone types
	 * 0.6 by 2.2, demon baby 0.5 by 0.7. All five use the MONSTER category.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BalloonEntity>> BALLOON = register("balloon",
			EntityType.Builder.<BalloonEntity>of(BalloonEntity::new, MobCategory.MONSTER).sized(0.5f, 1.2f));
	public static final DeferredHolder<EntityType<?>, EntityType<PennywiseEntity>> PENNYWISE = register("pennywise",
			EntityType.Builder.<PennywiseEntity>of(PennywiseEntity::new, MobCategory.MONSTER).sized(0.6f, 2.2f));
	public static final DeferredHolder<EntityType<?>, EntityType<PennywiseCloneEntity>> PENNYWISE_CLONE = register("pennywise_clone",
			EntityType.Builder.<PennywiseCloneEntity>of(PennywiseCloneEntity::new, MobCategory.MONSTER).sized(0.6f, 2.2f));
	public static final DeferredHolder<EntityType<?>, EntityType<PennywisePushCloneEntity>> PENNYWISE_PUSH_CLONE = register("pennywise_push_clone",
			EntityType.Builder.<PennywisePushCloneEntity>of(PennywisePushCloneEntity::new, MobCategory.MONSTER).sized(0.6f, 2.2f));
	public static final DeferredHolder<EntityType<?>, EntityType<DemonBabyEntity>> DEMON_BABY = register("demon_baby",
			EntityType.Builder.<DemonBabyEntity>of(DemonBabyEntity::new, MobCategory.MONSTER).sized(0.5f, 0.7f));

	/**
	 * The supplier runs only when the registry is filled, so build is called at that point with
	 * the registry name as its id string.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(BALLOON.get(), BalloonEntity.createAttributes().build());
		event.put(PENNYWISE.get(), PennywiseEntity.createAttributes().build());
		event.put(PENNYWISE_CLONE.get(), PennywiseCloneEntity.createAttributes().build());
		event.put(PENNYWISE_PUSH_CLONE.get(), PennywisePushCloneEntity.createAttributes().build());
		event.put(DEMON_BABY.get(), DemonBabyEntity.createAttributes().build());
	}
}
