// Stand-in for Minecraft's LivingEntity: health, attributes, effects, damage and death, walking physics, sight and sleep.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Keeps health in synched data and runs effects, gravity, friction, damage and death each tick on
 * the server side.
 */
public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
	private final AttributeSupplier attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	public float yBodyRot, yHeadRot;
	public int hurtTime, deathTime;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private BlockPos sleepingPos;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type);
		setHealth(getMaxHealth());
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_HEALTH_ID, 1.0F);
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		// Effect factors multiply the base value, and the result is only floored at zero, where
		// Minecraft clamps it to each attribute's range.
		double value = attributes.getValue(attribute);
		for (MobEffectInstance e : activeEffects.values())
			value *= e.getEffect().value().getAttributeMultiplier(attribute, e.getAmplifier());
		return Math.max(0, value);
	}

	public float getHealth() {
		return entityData.get(DATA_HEALTH_ID);
	}

	public void setHealth(float health) {
		entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(getMaxHealth(), health)));
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount) {
		setHealth(getHealth() + amount);
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && getHealth() > 0;
	}

	public void setYHeadRot(float rot) {
		yHeadRot = rot;
	}

	public void setYBodyRot(float rot) {
		yBodyRot = rot;
	}

	@Override
	public void tick() {
		super.tick();
		hurtTime--;
		if (level().isClientSide || !isAlive())
			return;
		if (tickCount - lastHurtByMobTimestamp > 100)
			lastHurtByMob = null;
		for (MobEffectInstance effect : List.copyOf(activeEffects.values()))
			if (!effect.tick(this))
				removeEffect(effect.getEffect());
		if (isAlive() && !isSleeping())
			aiStep();
	}

	public void aiStep() {
		serverAiStep();
		boolean ground = onGround();
		move(MoverType.SELF, getDeltaMovement());
		Vec3 v = getDeltaMovement();
		double dy = v.y - (isNoGravity() ? 0 : 0.08);
		MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
		if (levitation != null) {
			dy = v.y + (0.05 * (levitation.getAmplifier() + 1) - v.y) * 0.2;
			fallDistance = 0;
		}
		// Ground friction is always 0.6, where Minecraft uses the friction of the block below, so
		// ice is no slipperier here.
		double friction = ground ? 0.6F * 0.91F : 0.91F;
		setDeltaMovement(v.x * friction, dy * 0.98F, v.z * friction);
	}

	protected void serverAiStep() {
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// While invulnerableTime exceeds 10, every hit except generic_kill is refused, where
		// Minecraft still lets a stronger hit deal its excess.
		if (level().isClientSide || !isAlive() || invulnerableTime > 10 && !source.is(DamageTypes.GENERIC_KILL))
			return false;
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, amount));
		if (event.isCanceled())
			return false;
		invulnerableTime = 20;
		hurtTime = 10;
		if (source.getEntity() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTimestamp = tickCount;
		}
		setHealth(getHealth() - event.getAmount());
		playSound(isAlive() ? getHurtSound(source) : getDeathSound(), getSoundVolume(), getVoicePitch());
		// Non-players are removed as soon as health reaches zero, where Minecraft waits out a
		// death animation first.
		if (!isAlive() && !(this instanceof Player))
			remove(RemovalReason.KILLED);
		return true;
	}

	@Override
	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
		return damage > 0 && hurt(source, damage);
	}

	public void kill() {
		hurt(damageSources().genericKill(), Float.MAX_VALUE);
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}

	protected SoundEvent getDeathSound() {
		return SoundEvents.GENERIC_DEATH;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	public float getVoicePitch() {
		return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public boolean addEffect(MobEffectInstance instance) {
		// Replaces any instance of the same effect outright; Minecraft keeps the stronger or
		// longer one and posts effect events.
		activeEffects.put(instance.getEffect().value(), instance);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect.value());
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect.value());
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return activeEffects.remove(effect.value()) != null;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public void swing(InteractionHand hand) {
	}

	public boolean hasLineOfSight(Entity other) {
		ClipContext clip = new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
		// No 128-block range limit applies here, unlike Minecraft.
		return other.level() == level() && level().clip(clip).getType() == HitResult.Type.MISS;
	}

	public boolean isSleeping() {
		return sleepingPos != null;
	}

	public void startSleeping(BlockPos pos) {
		setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
		sleepingPos = pos;
	}

	public void stopSleeping() {
		if (sleepingPos != null)
			setPos(sleepingPos.getX() + 0.5, sleepingPos.getY() + 1.1, sleepingPos.getZ() + 0.5);
		sleepingPos = null;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		// Always empty; no hand items are held in this stub.
		return ItemStack.EMPTY;
	}
}
