// Stand-in for Minecraft's DefaultAttributes: attribute suppliers per living entity type (vanilla + EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
	/**
	 * Holds only zombie and player here; Minecraft's map covers every vanilla living entity type.
	 */
	public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.ZOMBIE, Zombie.createAttributes().build(), EntityType.PLAYER, Player.createAttributes().build()));

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		if (!SUPPLIERS.containsKey(type))
			throw new IllegalStateException("No attributes for " + type);
		return SUPPLIERS.get(type);
	}
}
