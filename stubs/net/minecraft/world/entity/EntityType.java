// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory and size.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registers the zombie and player types with their sizes; Builder ignores the category and the id.
 */
public class EntityType<T extends Entity> {
	public static final EntityType<Zombie> ZOMBIE = register("zombie", new EntityType<>(Zombie::new, 0.6F, 1.95F, 1.95F * 0.85F));
	public static final EntityType<Player> PLAYER = register("player", new EntityType<>(null, 0.6F, 1.8F, 1.62F));
	private final EntityFactory<T> factory;
	final float width, height, eyeHeight;

	private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), type);
	}

	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		// Unlike Minecraft, a null from create is not checked, and neither finalizeSpawn nor a
		// spawn event runs.
		T entity = create(level);
		entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0F - 180.0F, 0.0F);
		level.addFreshEntity(entity);
		return entity;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width, height;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public EntityType<T> build(String id) {
			return new EntityType<>(factory, width, height, height * 0.85F);
		}
	}
}
