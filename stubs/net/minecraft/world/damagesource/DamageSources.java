// Stand-in for Minecraft's DamageSources: factory of the damage sources of one world.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Builds a new source on every call, keeping only the damage type and the causing entity.
 */
public class DamageSources {
	public DamageSource genericKill() {
		return new DamageSource(DamageTypes.GENERIC_KILL, null);
	}

	public DamageSource fall() {
		return new DamageSource(DamageTypes.FALL, null);
	}

	public DamageSource cactus() {
		return new DamageSource(DamageTypes.CACTUS, null);
	}

	public DamageSource drown() {
		return new DamageSource(DamageTypes.DROWN, null);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource(DamageTypes.MOB_ATTACK, mob);
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
	}
}
