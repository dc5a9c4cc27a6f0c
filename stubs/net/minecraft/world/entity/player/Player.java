// Stand-in for Minecraft's Player: a living entity driven by a person, with tick events and attacking.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	private final String name;

	public Player(Level level, UUID uuid, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
		setUUID(uuid);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
	}

	public abstract boolean isCreative();

	public String getScoreboardName() {
		return name;
	}

	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return (!isCreative() && !isSpectator() || source.is(DamageTypes.GENERIC_KILL)) && super.hurt(source, amount);
	}

	/**
	 * Deals only base attack damage; Minecraft's attack also weighs the attack cooldown, critical
	 * hits, knockback and sweeping.
	 */
	public void attack(Entity target) {
		if (!NeoForge.EVENT_BUS.post(new AttackEntityEvent(this)).isCanceled())
			target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	public enum BedSleepingProblem {
		NOT_POSSIBLE_NOW
	}
}
