/*
 * A hostile mob that runs on the server and moves through four stages. The stage is rolled from
 * the target player's stored insanity, which is clamped to 0–100, and is shared with clients as an
 * integer. Each server tick, tick() counts down the cooldowns, restores the locked player or picks
 * up a nearby one, and rolls a new stage whenever the target player changes. It then runs the
 * stalk, horror or attack/angry handler, and may roll the stage again once its switch cooldown has
 * run out. Most endings go through disappearWithBalloons, which spawns balloons, sometimes spawns
 * blood particles, and discards the entity. Clients only read the synced animation id and switch
 * which AnimationState is playing.
 */
package net.mcreator.pennywise.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.mcreator.pennywise.init.PennywiseModEntities;
import net.mcreator.pennywise.init.PennywiseModMobEffects;
import net.mcreator.pennywise.init.PennywiseModParticleTypes;
import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "pennywise")
public class PennywiseEntity extends PathfinderMob {
	/**
	 * Stages are synced by ordinal, so the order of these constants is what the STAGE integer
	 * means; getStage clamps any integer outside the range.
	 */
	public enum Stage {
		STALK,
		HORROR,
		ATTACK,
		ANGRY
	}

	/**
	 * STAGE holds a Stage ordinal, ANIMATION holds an id from 0 to 7 that updateClientAnimations
	 * reads, and WAVE_ANGRY_TEXTURE is a flag that only the server writes, during the wave action.
	 */
	private static final EntityDataAccessor<Integer> STAGE = SynchedEntityData.defineId(PennywiseEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Integer> ANIMATION = SynchedEntityData.defineId(PennywiseEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Boolean> WAVE_ANGRY_TEXTURE = SynchedEntityData.defineId(PennywiseEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * All durations are in ticks, at 20 ticks a second, so 60 watched ticks means three seconds of
	 * the player looking straight at the mob.
	 */
	private static final int WATCH_REQUIRED_TICKS = 60;
	private static final int STALK_BALLOON_COOLDOWN = 200;
	private static final int ATTACK_WATCH_TELEPORT_COOLDOWN = 180;
	private static final int ANGRY_WATCH_TELEPORT_COOLDOWN = 100;
	private static final int ATTACK_CLONE_COOLDOWN = 200;
	private static final int ANGRY_CLONE_COOLDOWN = 120;
	private static final int ANGER_SWITCH_COOLDOWN = 240;
	private static final int DEADLIGHTS_ANIMATION_TICKS = 20;
	private static final int HORROR_SCARE_TICKS = 15;
	private static final int HORROR_WAVE_TICKS = 20;
	/**
	 * Ids stored in horrorAction. Only HORROR_ACTION_NONE lets tick() roll a new stage, so a
	 * running action always finishes before the stage can change.
	 */
	private static final int HORROR_ACTION_NONE = 0;
	private static final int HORROR_ACTION_SCARE = 1;
	private static final int HORROR_ACTION_SPRINT = 2;
	private static final int HORROR_ACTION_WAVE = 3;
	/**
	 * Counts consecutive ticks of being looked at. Stalk and attack watching share it, and both
	 * reset it to zero as soon as the look breaks.
	 */
	private int watchedTicks = 0;
	private int watchTeleportTicks = 0;
	private int cloneCooldown = 0;
	private int stalkAbilityCooldown = 0;
	private int angerSwitchCooldown = 0;
	private int invisibleTicks = 0;
	private int deadlightsTicks = 0;
	private int buffRefreshTicks = 0;
	private int stageSwitchCooldown = 0;
	private int attackEncounterTicks = 0;
	private int attackAnimationTicks = 0;
	private int horrorAction = HORROR_ACTION_NONE;
	private int horrorActionTicks = 0;
	/**
	 * Starts at 80, but the server constructor and every real stage change roll it again to a
	 * value from 80 to 180.
	 */
	private int horrorActionCooldown = 80;
	private float horrorScareLockedYaw = 0.0F;
	private boolean horrorScareCameraLocked = false;
	private int angryRunSoundCooldown = 0;
	private int pushCloneCooldown = 0;
	private int meteorShardBarrierHitCooldown = 0;
	/**
	 * While the mob is still moving in ANGRY, the run sound is not played again until this many
	 * ticks have passed since it last started.
	 */
	private static final int ANGRY_RUN_SOUND_LENGTH_TICKS = 112;
	/**
	 * This is static and shared by every Pennywise. It is only drained by the server tick handler
	 * below, so it is only touched on the server thread.
	 */
	private static final List<PennywiseEntity.DelayedIllusionBloodParticle> DELAYED_ILLUSION_BLOOD = new ArrayList<>();
	/**
	 * Starts at -1, which no real id matches, so the first client tick always starts one
	 * animation.
	 */
	private int animationIdClient = -1;
	private boolean attackEncounterStarted = false;
	private boolean deadlightsTriggered = false;
	/**
	 * stageTargetUuid records which player the current stage was rolled for, while
	 * lockedTargetUuid is the player that restoreLockedTarget keeps forcing back as the target.
	 */
	private boolean targetStageInitialized = false;
	private UUID stageTargetUuid = null;
	private UUID lockedTargetUuid = null;
	private int longRangeTeleportCooldown = 0;
	/**
	 * Exactly one of these is started at a time, by updateClientAnimations, according to the
	 * synced ANIMATION id. They are public so code outside this class can read them.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();
	public final AnimationState animationState6 = new AnimationState();
	public final AnimationState animationState7 = new AnimationState();

	/**
	 * Each queued particle loses one delay step per server tick and is sent once the delay reaches
	 * zero. Iterator.remove drops entries while the loop is running, which removing from the list
	 * directly would not allow.
	 */
	@SubscribeEvent
	public static void pennywiseProcessDelayedBloodParticles(ServerTickEvent.Post event) {
		if (DELAYED_ILLUSION_BLOOD.isEmpty()) {
			return;
		}

		for (Iterator<PennywiseEntity.DelayedIllusionBloodParticle> iterator = DELAYED_ILLUSION_BLOOD.iterator(); iterator.hasNext();) {
			PennywiseEntity.DelayedIllusionBloodParticle particle = iterator.next();

			// Entries whose level is gone or whose server has stopped are dropped without sending,
			// so the queue cannot hold them forever.
			if (particle.level == null || !particle.level.getServer().isRunning()) {
				iterator.remove();
				continue;
			}

			// Worked example: an entry queued with delay 3 becomes 2, then 1, then 0 on the next
			// three drains, and is sent and removed on the fourth.
			if (particle.delay <= 0) {
				particle.level.sendParticles(PennywiseModParticleTypes.ILLUSION_BLOOD.get(), particle.x, particle.y, particle.z, 1, 0.025, 0.02, 0.025, 0.002);
				iterator.remove();
			} else {
				particle.delay--;
			}
		}
	}

	/**
	 * Holds one particle position and how many more drains remain before it is sent. Only delay
	 * changes after construction.
	 */
	private static final class DelayedIllusionBloodParticle {
		private final ServerLevel level;
		private final double x;
		private final double y;
		private final double z;
		private int delay;

		private DelayedIllusionBloodParticle(ServerLevel level, double x, double y, double z, int delay) {
			this.level = level;
			this.x = x;
			this.y = y;
			this.z = z;
			this.delay = delay;
		}
	}

	/**
	 * Persistence is required so the mob is not despawned. The stage is written only on the
	 * server, which owns synced data. targetStageInitialized is false, so the first target player
	 * found triggers a fresh roll anyway.
	 */
	public PennywiseEntity(EntityType<PennywiseEntity> type, Level world) {
		super(type, world);
		xpReward = 12;
		setPersistenceRequired();
		setNoAi(false);
		if (!world.isClientSide) {
			setStage(Stage.STALK);
			targetStageInitialized = false;
			stageSwitchCooldown = 0;
			horrorActionCooldown = 80 + this.random.nextInt(101);
		}
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(STAGE, Stage.ATTACK.ordinal());
		builder.define(ANIMATION, 0);
		builder.define(WAVE_ANGRY_TEXTURE, false);
	}

	public Stage getStage() {
		int value = this.entityData.get(STAGE);
		// The stored integer is clamped before indexing, so 9 maps to ANGRY and -1 maps to STALK
		// instead of throwing.
		return Stage.values()[Math.max(0, Math.min(Stage.values().length - 1, value))];
	}

	public boolean isStalkStage() {
		return this.getStage() == Stage.STALK;
	}

	public boolean isHorrorStage() {
		return this.getStage() == Stage.HORROR;
	}

	public boolean isAngryStage() {
		return this.getStage() == Stage.ANGRY;
	}

	public boolean isAttackStage() {
		return this.getStage() == Stage.ATTACK;
	}

	public boolean isWaveAngryTexture() {
		return this.entityData.get(WAVE_ANGRY_TEXTURE);
	}

	private void setWaveAngryTexture(boolean angry) {
		if (!this.level().isClientSide) {
			this.entityData.set(WAVE_ANGRY_TEXTURE, angry);
		}
	}

	/**
	 * Prefers a living player target. Otherwise it falls back to the nearest player within 64
	 * blocks, and it returns null when there is none, which callers treat as no insanity to read
	 * or change.
	 */
	private Player getInsanityPlayer() {
		LivingEntity currentTarget = this.getTarget();
		if (currentTarget instanceof Player player && player.isAlive()) {
			return player;
		}

		return this.level().getNearestPlayer(this, 64.0);
	}

	private double getInsanity() {
		Player player = this.getInsanityPlayer();
		if (player == null) {
			return 0.0;
		}

		PennywiseModVariables.PlayerVariables vars = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
		// Clamped to 0–100 so the thresholds in chooseStageForInsanity always see a value in
		// range.
		return Math.max(0.0, Math.min(100.0, vars.playerinsanity));
	}

	/**
	 * Stage odds: at insanity 20 or below, always STALK. Above 20 up to 60, STALK 20% and HORROR
	 * 80%. Above 60 and below 100, ATTACK 80%, HORROR 17% and STALK 3%. Only at exactly 100 can
	 * ANGRY appear, at 90%, with HORROR taking the other 10%.
	 */
	private Stage chooseStageForInsanity() {
		double insanity = this.getInsanity();
		if (insanity <= 20.0) {
			return Stage.STALK;
		}
		if (insanity <= 60.0) {
			return this.random.nextInt(5) == 0 ? Stage.STALK : Stage.HORROR;
		}
		// from 60 to 100:
		if (insanity < 100.0) {
			int roll = this.random.nextInt(100);
			if (roll < 80) {
				return Stage.ATTACK;
			}
			if (roll < 97) {
				return Stage.HORROR;
			}
			return Stage.STALK;
		}

		return this.random.nextInt(100) < 90 ? Stage.ANGRY : Stage.HORROR;
	}

	/**
	 * Every call resets the wave texture, sets a base animation for the stage and rolls a new
	 * switch cooldown. The horror action state is cleared only when the stage really changes, so
	 * rolling the same stage again keeps a running action.
	 */
	private void setStage(Stage stage) {
		Stage oldStage = this.getStage();
		this.entityData.set(STAGE, stage.ordinal());
		this.setWaveAngryTexture(false);
		if (stage == Stage.ANGRY) {
			this.setAnimation(4);
		} else if (stage == Stage.STALK || stage == Stage.HORROR) {
			this.setAnimation(0);
		} else {
			this.setAnimation(2);
		}
		// The encounter timer starts on the first entry into ATTACK or ANGRY and is never reset,
		// so its lifetime keeps running even if the mob later rolls STALK or HORROR.
		if ((stage == Stage.ATTACK || stage == Stage.ANGRY) && !attackEncounterStarted) {
			attackEncounterStarted = true;
			attackEncounterTicks = 0;
		}
		if (stage != oldStage) {
			this.horrorScareCameraLocked = false;
			this.horrorAction = HORROR_ACTION_NONE;
			this.horrorActionTicks = 0;
			this.horrorActionCooldown = 80 + this.random.nextInt(101);
		}
		// Gives 400 to 800 ticks, that is 20 to 40 seconds, before tick() may roll the stage
		// again.
		stageSwitchCooldown = 400 + this.random.nextInt(401);
	}

	/**
	 * Adds to the insanity player found by getInsanityPlayer, clamps the result to 0–100, and
	 * calls markSyncDirty on the changed variables. Calls on the client or with amounts of zero or
	 * less do nothing.
	 */
	private void addInsanity(int amount) {
		if (this.level().isClientSide || amount <= 0) {
			return;
		}

		Player player = this.getInsanityPlayer();
		if (player == null) {
			return;
		}

		PennywiseModVariables.PlayerVariables variables = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
		variables.playerinsanity = Math.max(0.0, Math.min(100.0, variables.playerinsanity + amount));
		variables.markSyncDirty();
	}

	// Lowers the insanity of the target or nearest player, never going below minimum.
	private void reduceInsanity(int amount, double minimum) {
		if (this.level().isClientSide || amount <= 0) {
			return;
		}

		Player player = this.getInsanityPlayer();
		if (player == null) {
			return;
		}

		PennywiseModVariables.PlayerVariables variables = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
		// The floor is applied after subtracting: insanity 23 minus 5 with minimum 20 gives 20,
		// not 18.
		variables.playerinsanity = Math.max(minimum, Math.min(100.0, variables.playerinsanity - amount));
		variables.markSyncDirty();
	}

	// Insanity removed when Pennywise is hit during the current Horror action.
	private int getHorrorInsanityRecoveryAmount() {
		return switch (this.horrorAction) {
			case HORROR_ACTION_SCARE -> 5;
			case HORROR_ACTION_SPRINT -> 3;
			case HORROR_ACTION_WAVE -> 1;
			default -> 1;
		};
	}

	/**
	 * This is read on every encounter tick, so the limit moves if insanity crosses 80 midway. At
	 * encounter tick 1500, a drop to 80 or below ends the encounter on the next check, because
	 * 1501 is already past 1200.
	 */
	private int getAttackLifetimeTicks() {
		return getInsanity() > 80.0 ? 3600 : 1200;
	}

	private void setAnimation(int id) {
		this.entityData.set(ANIMATION, id);
	}

	/**
	 * The lower number wins: the stage-aware melee goal takes MOVE and LOOK ahead of looking
	 * around. HurtByTargetGoal targets whatever hurt the mob, and setTarget then filters out
	 * players who do not qualify.
	 */
	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(1, new PennywiseEntity.StageAwareMeleeGoal(this));
		this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	/**
	 * Active only in ATTACK or ANGRY with a living target and no Dead Lights running. While
	 * active, its MOVE and LOOK flags pause the look-around goal.
	 */
	private static class StageAwareMeleeGoal extends Goal {
		private final PennywiseEntity mob;
		private int attackDelay = 0;
		private boolean runSoundTriggered = false;

		StageAwareMeleeGoal(PennywiseEntity mob) {
			this.mob = mob;
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			LivingEntity target = this.mob.getTarget();
			return target != null && target.isAlive() && (this.mob.isAttackStage() || this.mob.isAngryStage()) && !this.mob.deadlightsTriggered;
		}

		@Override
		public boolean canContinueToUse() {
			return this.canUse();
		}

		@Override
		public void tick() {
			LivingEntity target = this.mob.getTarget();
			if (target == null) {
				return;
			}

			this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
			// Squared distance, so the 6.25 below stands for 2.5 blocks.
			double distance = this.mob.distanceToSqr(target);

			// Attack animation lock: no new movement while the attack animation plays.
			if (this.mob.attackAnimationTicks > 0) {
				this.mob.attackAnimationTicks--;
			} else if (this.mob.isAngryStage()) {
				this.mob.getNavigation().moveTo(target, 1.3D);
				// In ANGRY, the run animation (4) plays while a path is active and the idle
				// animation (0) once navigation is done.
				this.mob.setAnimation(this.mob.getNavigation().isDone() ? 0 : 4);
			} else {
				this.mob.getNavigation().moveTo(target, 1.2D);
				// 0.0025 is 0.05 squared, so the walk animation plays only while horizontal speed
				// is above 0.05 blocks per tick.
				this.mob.setAnimation(this.mob.getDeltaMovement().horizontalDistanceSqr() > 0.0025D ? 2 : 0);
			}

			// A hit needs the mob within 2.5 blocks and an unblocked view of the target. Stepping
			// out of range sets attackDelay to 0, so the first tick back in range strikes at once.
			if (distance <= 6.25D && this.mob.getSensing().hasLineOfSight(target)) {
				// Stop navigation while hitting so Pennywise does not slide or step around during the animation.
				this.mob.getNavigation().stop();

				// After a strike the next one waits 10 ticks, and attackAnimationTicks holds
				// movement for the same 10 ticks. tickAttackStages also skips its watch logic
				// while that counter is above zero.
				if (--this.attackDelay <= 0) {
					this.attackDelay = 10;
					this.mob.swing(InteractionHand.MAIN_HAND);
					this.mob.setAnimation(3);
					this.mob.attackAnimationTicks = 10;
					// Goes through the overridden doHurtTarget, which in ANGRY can start Dead
					// Lights instead of dealing damage.
					this.mob.doHurtTarget(target);
				}
			} else {
				this.attackDelay = 0;
			}
		}
	}

	@Override
	public void setTarget(LivingEntity target) {
		if (target instanceof Player player && (!player.isAlive() || player.isCreative() || player.isSpectator()))
			target = null;
		super.setTarget(target);
		if (target instanceof Player player && player.isAlive()) {
			this.lockedTargetUuid = player.getUUID();
		}
	}

	/**
	 * Uses super.setTarget to skip this class's filtering and re-locking. The lock is cleared once
	 * the player is missing from this level, dead, spectating or in creative. Nothing is restored
	 * while Dead Lights runs.
	 */
	private void restoreLockedTarget() {
		if (this.deadlightsTriggered || !(this.level() instanceof ServerLevel serverLevel) || this.lockedTargetUuid == null) {
			return;
		}

		Player player = serverLevel.getPlayerByUUID(this.lockedTargetUuid);
		if (player == null || !player.isAlive() || player.isSpectator() || player.isCreative()) {
			this.lockedTargetUuid = null;
			super.setTarget(null);
			return;
		}

		if (this.getTarget() != player) {
			super.setTarget(player);
		}
	}

	/**
	 * Fires only when the player target is more than 64 blocks away (4096 squared). The 100-tick
	 * cooldown is set before searching, so a failed search also waits. Up to 24 random spots 12 to
	 * 20 blocks out are tried, each at 12 heights from 5 above to 6 below the player.
	 */
	private void tickLongRangeTargetTeleport() {
		if (this.deadlightsTriggered || !(this.level() instanceof ServerLevel) || this.longRangeTeleportCooldown > 0) {
			return;
		}

		LivingEntity target = this.getTarget();
		if (!(target instanceof Player player) || !player.isAlive() || this.distanceToSqr(player) <= 64.0 * 64.0) {
			return;
		}

		this.longRangeTeleportCooldown = 100;

		for (int i = 0; i < 24; i++) {
			double angle = this.random.nextDouble() * Math.PI * 2.0D;
			double radius = 12.0D + this.random.nextDouble() * 8.0D;

			double x = player.getX() + Math.cos(angle) * radius;
			double z = player.getZ() + Math.sin(angle) * radius;
			BlockPos candidate = BlockPos.containing(x, player.getY(), z);

			for (int dy = 5; dy >= -6; dy--) {
				BlockPos pos = candidate.offset(0, dy, 0);
				boolean playerSeesSky = this.level().canSeeSky(player.blockPosition());

				// If the player is out under the sky, only use spots that are open to the sky too.
				if (playerSeesSky && !this.level().canSeeSky(pos)) {
					continue;
				}

				// Adding 0.5 puts the mob at the middle of the block column instead of its corner.
				if (this.safeTeleport(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D)) {
					super.setTarget(player);
					this.getNavigation().stop();
					return;
				}
			}
		}
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide) {
			this.updateClientAnimations();
			return;
		}
		this.decrementCooldowns();
		this.restoreLockedTarget();
		this.tickLongRangeTargetTeleport();
		MeteorShardBarrier.enforce(this);
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive()) {
			// A player within 32 blocks is picked up only when there is no living target.
			// setTarget may still reject them, for example in creative, which leaves target null.
			Player nearest = this.level().getNearestPlayer(this, 32.0);
			if (nearest != null) {
				this.setTarget(nearest);
				target = this.getTarget();
			}
		}
		// Pick a new stage when a new target player is locked.
		// This is based on the locked/nearest player's global player insanity.
		if (target instanceof Player targetPlayer && targetPlayer.isAlive()) {
			this.tickAntiPillarPushClone(targetPlayer);

			UUID currentUuid = targetPlayer.getUUID();

			// A new roll happens only when the target player's UUID differs from the one the
			// current stage was rolled for, or when no roll has happened yet.
			if (!this.targetStageInitialized || !currentUuid.equals(this.stageTargetUuid)) {
				this.targetStageInitialized = true;
				this.stageTargetUuid = currentUuid;
				this.setStage(this.chooseStageForInsanity());
				this.stageSwitchCooldown = 400 + this.random.nextInt(401);
			}
		}
		// invisibleTicks is set to 30 in hurt(). The mob becomes visible again on the tick this
		// countdown reaches zero.
		if (this.invisibleTicks > 0 && --this.invisibleTicks == 0) {
			this.setInvisible(false);
		}
		// During Dead Lights the mob stays still, and after 20 ticks it vanishes. Returning early
		// also stops the encounter timer and all stage handlers.
		if (this.deadlightsTriggered) {
			this.getNavigation().stop();
			if (++this.deadlightsTicks >= DEADLIGHTS_ANIMATION_TICKS) {
				this.disappearWithBalloons(4, 0.5);
			}
			return;
		}

		// Once Attack or Angry has started, the encounter has a hard lifetime. After it runs out, Pennywise disappears.
		// 60 seconds, or 180 seconds while insanity is above 80.
		if (this.attackEncounterStarted) {
			this.attackEncounterTicks++;
			if (this.attackEncounterTicks >= this.getAttackLifetimeTicks()) {
				this.disappearWithBalloons(4, 0.5);
				return;
			}
		}
		// HORROR needs a player target, ATTACK and ANGRY need any target, and STALK also runs with
		// a null target so it can set the idle animation.
		if (this.isStalkStage()) {
			this.tickStalk(target);
		} else if (this.isHorrorStage() && target instanceof Player player) {
			this.tickHorror(player);
		} else if (target != null && (this.isAttackStage() || this.isAngryStage())) {
			this.tickAttackStages(target);
		}
		if (this.isAngryStage()) {
			if (!this.getNavigation().isDone() && this.angryRunSoundCooldown <= 0) {
				this.playPennywiseSound("pennywise_run", 1.0F, 1.0F);
				this.angryRunSoundCooldown = ANGRY_RUN_SOUND_LENGTH_TICKS;
			}
		} else {
			this.angryRunSoundCooldown = 0;
		}
		// The post-decrement means the buffs are refreshed every 31 ticks: 30 ticks count 30 down
		// to 1, and the 31st tick sees 0. The effects last 45 ticks, so they never lapse. The
		// counter only moves in ANGRY, because && skips the decrement in other stages.
		if (this.isAngryStage() && this.buffRefreshTicks-- <= 0) {
			this.buffRefreshTicks = 30;
			this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 45, 0, false, false, true));
			this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 45, 1, false, false, true));
		}

		// Re-roll the stage once the stage switch cooldown has run out and no Horror action is running.
		if (this.stageSwitchCooldown <= 0 && this.horrorAction == HORROR_ACTION_NONE && !this.deadlightsTriggered) {
			this.setStage(this.chooseStageForInsanity());
		}
	}

	private void tickStalk(LivingEntity target) {
		if (target == null) {
			this.setAnimation(0);
			return;
		}
		this.getLookControl().setLookAt(target, 30.0F, 30.0F);
		double distance = this.distanceToSqr(target);
		// Getting within 3.5 blocks while the player has a clear line of sight makes the mob
		// vanish and adds 1 insanity.
		if (target instanceof Player player && distance <= 3.5D * 3.5D && this.hasLineOfSightFromPlayer(player)) {
			this.watchedTicks = 0;
			this.addInsanity(1);
			this.disappearWithBalloons(4, 0.5);
			return;
		}
		// Closer than 7 blocks the mob stops, and beyond 10 it walks closer at speed 0.85. Between
		// 7 and 10 it also stops, so it does not switch back and forth right at one edge.
		if (distance < 7.0D * 7.0D) {
			this.getNavigation().stop();
			this.setAnimation(0);
		} else if (distance > 10.0D * 10.0D) {
			this.getNavigation().moveTo(target, 0.85D);
			this.setAnimation(2);
		} else {
			this.getNavigation().stop();
			this.setAnimation(0);
		}
		// Sixty consecutive ticks of being stared at add 2 insanity and make the mob vanish. Any
		// tick without the stare resets the count.
		boolean watched = target instanceof Player watchingPlayer && this.playerLooksAt(watchingPlayer);
		if (watched && this.stalkAbilityCooldown <= 0) {
			if (++this.watchedTicks >= WATCH_REQUIRED_TICKS) {
				this.addInsanity(2);
				this.disappearWithBalloons(4, 0.5);
			}
		} else {
			this.watchedTicks = 0;
		}
	}

	/**
	 * A running action takes over every tick until it ends. Each action that runs to its end
	 * discards the mob, so at most one completes per entity.
	 */
	private void tickHorror(Player player) {
		if (this.horrorAction != HORROR_ACTION_NONE) {
			this.tickHorrorAction(player);
			return;
		}

		this.getLookControl().setLookAt(player, 30.0F, 30.0F);
		double distance = this.distanceToSqr(player);

		// Only approaches when more than 16 blocks away. Otherwise it stands idle at a distance
		// until an action is rolled.
		if (distance > 16.0D * 16.0D) {
			this.getNavigation().moveTo(player, 0.9D);
			this.setAnimation(2);
		} else {
			this.getNavigation().stop();
			this.setAnimation(0);
		}

		if (this.horrorActionCooldown > 0) {
			return;
		}

		// Rolls 0–39 start the scare and 80–99 start the sprint. Rolls 40–79 start the wave only
		// if the player is looking at the mob; otherwise nothing starts and the roll happens again
		// next tick, because the cooldown stays at zero.
		int actionRoll = this.random.nextInt(100);
		if (actionRoll < 40) {
			this.startHorrorScare(player);
		} else if (actionRoll < 80) {
			if (this.playerLooksAt(player)) {
				this.startHorrorWave(player);
			}
		} else {
			this.startHorrorSprint(player);
		}
	}

	private void startHorrorScare(Player player) {
		this.teleportInFrontOf(player);
		// A very high slowness amplifier for 30 ticks stops the player walking during the scare.
		// The position from teleportInFrontOf is then replaced by
		// updateHorrorScarePositionAndCamera.
		player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 30, 255, false, false, true));
		this.playPennywiseSound("pennywise_scream", 2.0F, 1.0F);

		this.facePlayer(player);
		this.getNavigation().stop();

		this.horrorAction = HORROR_ACTION_SCARE;
		this.horrorActionTicks = 0;
		// The player's yaw is locked when the scare starts, so turning away later does not move
		// the mob off its spot in front of them.
		this.horrorScareLockedYaw = player.getYRot();
		this.horrorScareCameraLocked = true;

		this.updateHorrorScarePositionAndCamera(player);
		this.addInsanity(5);
		this.setAnimation(6);
	}

	private void startHorrorSprint(Player player) {
		this.horrorAction = HORROR_ACTION_SPRINT;
		this.playPennywiseSound("pennywise_run", 1.0F, 1.0F);
		this.horrorActionTicks = 0;
		this.addInsanity(3);
		// Speed 2.35 is kept up each tick by tickHorrorAction until the mob is within 2.2 blocks
		// or 35 ticks have passed.
		this.getNavigation().moveTo(player, 2.35D);
		this.setAnimation(4);
	}

	private void startHorrorWave(Player player) {
		this.horrorAction = HORROR_ACTION_WAVE;
		this.horrorActionTicks = 0;
		this.getNavigation().stop();
		this.playPennywiseSound("pennywise_ability", 1.0F, 1.0F);
		this.setWaveAngryTexture(false);
		this.addInsanity(1);
		this.setAnimation(7);
	}

	private void tickHorrorAction(Player player) {
		switch (this.horrorAction) {
			case HORROR_ACTION_SCARE -> {
				this.updateHorrorScarePositionAndCamera(player);
				this.getNavigation().stop();
				this.setAnimation(6);
				// The scare lasts 15 ticks. The mob is placed again and the camera turned on each
				// of them, and it vanishes without blood, as the sprint does.
				if (++this.horrorActionTicks >= HORROR_SCARE_TICKS) {
					this.horrorScareCameraLocked = false;
					this.disappearWithBalloons(4, 0.5, false);
				}
			}
			case HORROR_ACTION_SPRINT -> {
				this.facePlayer(player);
				this.getNavigation().moveTo(player, 2.35D);
				this.setAnimation(4);
				this.horrorActionTicks++;
				if (this.distanceToSqr(player) <= 2.2D * 2.2D || this.horrorActionTicks >= 35) {
					this.disappearWithBalloons(4, 0.5, false);
				}
			}
			case HORROR_ACTION_WAVE -> {
				this.facePlayer(player);
				this.getNavigation().stop();
				// elapsed is the count before incrementing, so the angry texture shows for elapsed
				// values 5 to 17, which is 13 ticks. The wave ends when elapsed is 19, the
				// twentieth tick, and that ending spawns blood.
				int elapsed = this.horrorActionTicks++;
				this.setWaveAngryTexture(elapsed >= 5 && elapsed < 18);
				this.setAnimation(7);
				if (this.horrorActionTicks >= HORROR_WAVE_TICKS) {
					this.setWaveAngryTexture(false);
					this.disappearWithBalloons(4, 0.5);
				}
			}
			default -> this.horrorAction = HORROR_ACTION_NONE;
		}
	}

	/**
	 * Places the mob along the locked yaw and turns the player's view onto it. It runs at the
	 * start of the scare and again on every scare tick, so the player cannot turn away.
	 */
	private void updateHorrorScarePositionAndCamera(Player player) {
		if (player == null || !player.isAlive()) {
			return;
		}

		if (!this.horrorScareCameraLocked) {
			this.horrorScareLockedYaw = player.getYRot();
			this.horrorScareCameraLocked = true;
		}

		double yawRadians = Math.toRadians(this.horrorScareLockedYaw);
		// This is the game's yaw convention: yaw 0 gives forward (0, +1) on Z, and yaw 90 gives
		// (-1, 0) on X.
		double forwardX = -Math.sin(yawRadians);
		double forwardZ = Math.cos(yawRadians);

		// Place Pennywise in front of the player along the locked yaw; the player's camera is then turned onto him.
		double distance = 1.35D;
		double targetX = player.getX() + forwardX * distance;
		double targetZ = player.getZ() + forwardZ * distance;
		// The point 0.68 of the way up the mob's height ends up 0.5 blocks below the player's
		// eyes, so the pitch computed below is about atan(0.5 / 1.35), roughly 20 degrees
		// downward.
		double targetY = player.getEyeY() - this.getBbHeight() * 0.68D - 0.5D;

		this.teleportTo(targetX, targetY, targetZ);
		this.getNavigation().stop();
		this.setDeltaMovement(Vec3.ZERO);

		Vec3 playerEyes = player.getEyePosition();
		Vec3 pennywiseEyes = this.position().add(0.0D, this.getBbHeight() * 0.68D, 0.0D);
		Vec3 direction = pennywiseEyes.subtract(playerEyes);

		double horizontalLength = Math.sqrt(direction.x * direction.x + direction.z * direction.z);
		// Subtracting 90 from atan2(dz, dx) in degrees converts to game yaw: a direction of +Z
		// gives atan2(1, 0) = 90, minus 90, which is yaw 0.
		float yaw = (float) (Math.atan2(direction.z, direction.x) * (180.0D / Math.PI) - 90.0D);
		float pitch = (float) (-Math.atan2(direction.y, horizontalLength) * (180.0D / Math.PI));

		player.setYRot(yaw);
		player.setXRot(pitch);
		player.setYHeadRot(yaw);
		player.setYBodyRot(yaw);

		if (player instanceof ServerPlayer serverPlayer) {
			// Sends the player their unchanged position with the new yaw and pitch, so the
			// player's own client camera takes the rotation that was set on the server.
			serverPlayer.connection.teleport(player.getX(), player.getY(), player.getZ(), yaw, pitch);
		}

		// Pennywise faces the player during the Horror scare.
		this.setYRot(yaw + 180.0F);
		this.setYHeadRot(yaw + 180.0F);
		this.setYBodyRot(yaw + 180.0F);
	}

	/**
	 * Tries 1.5 blocks along the player's look, then 2.2 blocks. As a last step it accepts 1.5
	 * blocks with only the two body cells clear and no floor needed, and if that fails too the mob
	 * stays put. Only the look's X and Z parts are used, so looking straight down places it almost
	 * on the player.
	 */
	private void teleportInFrontOf(Player player) {
		Vec3 look = player.getLookAngle().normalize();
		double baseX = player.getX() + look.x * 1.5D;
		double baseY = player.getY();
		double baseZ = player.getZ() + look.z * 1.5D;
		if (!this.safeTeleport(baseX, baseY, baseZ)) {
			double fartherX = player.getX() + look.x * 2.2D;
			double fartherZ = player.getZ() + look.z * 2.2D;
			if (!this.safeTeleport(fartherX, baseY, fartherZ)) {
				BlockPos pos = BlockPos.containing(baseX, baseY, baseZ);
				if (this.level().getBlockState(pos).getCollisionShape(this.level(), pos).isEmpty() && this.level().getBlockState(pos.above()).getCollisionShape(this.level(), pos.above()).isEmpty()) {
					this.teleportTo(baseX, baseY, baseZ);
				}
			}
		}
		this.facePlayer(player);
	}

	private void facePlayer(Player player) {
		double dx = player.getX() - this.getX();
		double dz = player.getZ() - this.getZ();
		float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI) - 90.0D);
		this.setYRot(yaw);
		this.setYHeadRot(yaw);
		this.setYBodyRot(yaw);
		this.getLookControl().setLookAt(player, 30.0F, 30.0F);
	}

	private void disappearWithBalloons(int count, double radius) {
		this.disappearWithBalloons(count, radius, true);
	}

	/**
	 * Blood, sound and balloons all come from the current position before discard() removes the
	 * entity. Only the scare and sprint endings pass false and skip the blood.
	 */
	private void disappearWithBalloons(int count, double radius, boolean spawnBlood) {
		if (this.level().isClientSide) {
			return;
		}
		if (spawnBlood) {
			this.spawnIllusionBloodRing();
		}
		this.playPennywiseSound("pennywise_teleport", 1.0F, 1.0F);
		this.spawnBalloons(count, radius);
		this.setWaveAngryTexture(false);
		this.discard();
	}

	/**
	 * Four rings with 40, 46, 52 and 58 columns make 196 columns. Each column stacks particles
	 * every 0.32 blocks from 0.06 up to a height of 1.15 to 2.15: a 1.15 column gets 4 particles,
	 * a 2.15 column gets 7. The radius grows by 0.28 per block of height, so the wall leans
	 * outward.
	 */
	private void spawnIllusionBloodRing() {
		if (!(this.level() instanceof ServerLevel serverLevel)) {
			return;
		}

		double centerX = this.getX();
		double centerZ = this.getZ();

		// Thick grounded illusion-blood wall.
		// Not clean rings: several broken columns, uneven heights, and floor gaps.
		double[] baseRadii = new double[]{1.15D, 1.42D, 1.69D, 1.92D};
		for (int ring = 0; ring < baseRadii.length; ring++) {
			double baseRadius = baseRadii[ring];
			int points = 40 + ring * 6;

			for (int i = 0; i < points; i++) {
				double angle = (Math.PI * 2.0D * i / points) + ring * 0.035D;
				double jitter = (this.random.nextDouble() - 0.5D) * 0.10D;
				double floorY = this.findParticleFloorY(centerX + Math.cos(angle) * baseRadius, centerZ + Math.sin(angle) * baseRadius);

				// wave maps sine from -1..1 to 0..1, so columns rise and fall three times around
				// each ring.
				double wave = (Math.sin(angle * 3.0D + ring * 0.65D) + 1.0D) * 0.5D;
				double columnHeight = 1.15D + wave * 0.65D + this.random.nextDouble() * 0.35D;

				// Build the height column from the floor upward. Some places stay low,
				// others climb much higher.
				double verticalStep = 0.32D;
				for (double height = 0.06D; height <= columnHeight; height += verticalStep) {
					double radius = baseRadius + height * 0.28D + jitter;
					double x = centerX + Math.cos(angle) * radius;
					double z = centerZ + Math.sin(angle) * radius;
					double y = floorY + height;

					// About one in five particles is sent at once. The rest wait 1 to 4 drains in
					// the shared queue, so the wall appears over a few ticks.
					int delay = this.random.nextInt(5);
					if (delay == 0) {
						serverLevel.sendParticles(PennywiseModParticleTypes.ILLUSION_BLOOD.get(), x, y, z, 1, 0.025D, 0.020D, 0.025D, 0.002D);
					} else {
						DELAYED_ILLUSION_BLOOD.add(new PennywiseEntity.DelayedIllusionBloodParticle(serverLevel, x, y, z, delay));
					}
				}
			}
		}

		// Heavy splatter around the landing point, squeezed directly to the floor.
		for (int i = 0; i < 38; i++) {
			double angle = this.random.nextDouble() * Math.PI * 2.0D;
			// Taking the square root of the random value spreads points evenly over the disc's
			// area instead of crowding them at the centre.
			double distance = Math.sqrt(this.random.nextDouble()) * 1.20D;
			double x = centerX + Math.cos(angle) * distance;
			double z = centerZ + Math.sin(angle) * distance;
			double y = this.findParticleFloorY(x, z);

			int delay = this.random.nextInt(4);
			if (delay == 0) {
				serverLevel.sendParticles(PennywiseModParticleTypes.ILLUSION_BLOOD.get(), x, y, z, 1, 0.070D, 0.015D, 0.070D, 0.002D);
			} else {
				DELAYED_ILLUSION_BLOOD.add(new PennywiseEntity.DelayedIllusionBloodParticle(serverLevel, x, y, z, delay));
			}
		}
	}

	/**
	 * Walks down from the mob's block, at most 16 blocks and never below the world's minimum build
	 * height, to the first block with any collision, and returns its top plus 0.02. A mob standing
	 * on block 63 gets 64.02. If no block is found it falls back to just above the mob's feet.
	 */
	private double findParticleFloorY(double x, double z) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(Mth.floor(x), Mth.floor(this.getY()), Mth.floor(z));
		int minY = Math.max(this.level().getMinBuildHeight(), pos.getY() - 16);
		for (int y = pos.getY(); y >= minY; y--) {
			pos.setY(y);
			BlockState state = this.level().getBlockState(pos);
			if (!state.getCollisionShape(this.level(), pos).isEmpty()) {
				return y + 1.02D;
			}
		}
		return this.getY() + 0.05D;
	}

	/**
	 * Only in ATTACK or ANGRY, off cooldown, with the player on the ground at least 3 blocks above
	 * the mob, standing on at least 3 consecutive solid blocks counted downward (counting stops at
	 * 12). A push clone then spawns just behind the player.
	 */
	private void tickAntiPillarPushClone(Player player) {
		if (!this.isAttackStage() && !this.isAngryStage()) {
			return;
		}
		if (this.pushCloneCooldown > 0 || !player.isAlive() || !player.onGround()) {
			return;
		}
		if (player.getY() < this.getY() + 3.0D) {
			return;
		}
		BlockPos supportingBlock = BlockPos.containing(player.getX(), player.getY() - 0.1D, player.getZ());
		int pillarBlocks = 0;
		for (int i = 0; i < 12; i++) {
			BlockPos check = supportingBlock.below(i);
			BlockState state = this.level().getBlockState(check);
			if (state.getCollisionShape(this.level(), check).isEmpty()) {
				break;
			}
			pillarBlocks++;
		}
		if (pillarBlocks < 3) {
			return;
		}
		Entity entity = PennywiseModEntities.PENNYWISE_PUSH_CLONE.get().create(this.level());
		if (entity instanceof PennywisePushCloneEntity pushClone) {
			Vec3 look = player.getLookAngle();
			Vec3 horizontalLook = new Vec3(look.x, 0.0D, look.z);
			// A player looking almost straight up or down has no usable horizontal direction, so
			// +Z is used to keep normalize() well defined.
			if (horizontalLook.lengthSqr() < 0.00001D) {
				horizontalLook = new Vec3(0.0D, 0.0D, 1.0D);
			}
			horizontalLook = horizontalLook.normalize();
			double spawnX = player.getX() - horizontalLook.x * 0.2D;
			double spawnZ = player.getZ() - horizontalLook.z * 0.2D;
			pushClone.moveTo(spawnX, player.getY(), spawnZ, player.getYRot(), 0.0F);
			pushClone.setTarget(player);
			// The 100-tick cooldown starts only if the world accepts the clone. A rejected clone
			// is discarded.
			if (this.level().addFreshEntity(pushClone)) {
				this.pushCloneCooldown = 100;
			} else {
				pushClone.discard();
			}
		}
	}

	/**
	 * Goals run inside super.tick(), so stopping navigation here cancels the path the melee goal
	 * just set and freezes the mob while it is stared at. Sixty stared ticks teleport it behind
	 * the player, with a cooldown of 180 ticks in ATTACK and 100 in ANGRY.
	 */
	private void tickAttackStages(LivingEntity target) {
		if (this.attackAnimationTicks > 0) {
			return;
		}

		if (!(target instanceof Player player)) {
			return;
		}

		boolean watched = this.playerLooksAt(player);
		if (watched && this.watchTeleportTicks <= 0 && !this.deadlightsTriggered) {
			this.getNavigation().stop();
			this.setAnimation(this.getNavigation().isDone() ? 0 : (this.isAngryStage() ? 4 : 2));

			if (++this.watchedTicks >= WATCH_REQUIRED_TICKS) {
				this.playPennywiseSound("pennywise_teleport", 1.0F, 1.0F);
				this.spawnBalloons(4, 0.5);
				this.teleportBehind(player);
				this.watchedTicks = 0;
				this.watchTeleportTicks = this.isAngryStage() ? ANGRY_WATCH_TELEPORT_COOLDOWN : ATTACK_WATCH_TELEPORT_COOLDOWN;
			}
		} else {
			this.watchedTicks = 0;
		}
	}

	/**
	 * With the base attack damage of 4, both checks trip at 4 health. If the attribute rises to 6,
	 * a target at 6 health or less triggers Dead Lights.
	 */
	private boolean shouldUseDeadlightsForAttack(LivingEntity target) {
		if (target == null || !target.isAlive()) {
			return false;
		}

		double attackDamage = this.getAttributeValue(Attributes.ATTACK_DAMAGE);
		// Trigger when the target is at 2 hearts or within one current hit of instant death.
		return target.getHealth() <= 4.0F || target.getHealth() <= attackDamage;
	}

	/**
	 * A target standing inside a MeteorShardBarrier position makes the mob vanish instead.
	 * Otherwise the flag stops the melee goal and restoreLockedTarget, the target gets the
	 * 1200-tick Dead Lights effect, and tick() discards the mob 20 ticks later.
	 */
	private void startDeadlights(LivingEntity target) {
		if (this.deadlightsTriggered || target == null || this.level().isClientSide) {
			return;
		}

		if (MeteorShardBarrier.containsPosition(this.level(), target.getX(), target.getZ())) {
			this.disappearWithBalloons(4, 0.5);
			return;
		}

		this.deadlightsTriggered = true;
		this.deadlightsTicks = 0;
		this.getNavigation().stop();
		this.setTarget(null);
		this.setAnimation(5);
		target.addEffect(new MobEffectInstance(PennywiseModMobEffects.DEAD_LIGHTS, 1200, 0, false, true, true));
	}

	/**
	 * Clips from the player's eyes to a point 65% up the mob's height, counting block collision
	 * shapes and ignoring fluids. A MISS means nothing solid is in between.
	 */
	private boolean hasLineOfSightFromPlayer(Player player) {
		if (player == null || !player.isAlive()) {
			return false;
		}

		Vec3 eyePosition = player.getEyePosition();
		Vec3 targetPosition = this.position().add(0.0D, this.getBbHeight() * 0.65D, 0.0D);
		HitResult visibility = this.level().clip(new ClipContext(eyePosition, targetPosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		return visibility.getType() == HitResult.Type.MISS;
	}

	/**
	 * Needs the player within 24 blocks, a clear line, and a look direction whose dot product with
	 * the direction to the mob is above 0.985, which is within about 10 degrees.
	 */
	private boolean playerLooksAt(Player player) {
		if (!player.isAlive() || player.distanceToSqr(this) > 24.0D * 24.0D) {
			return false;
		}
		Vec3 eyePosition = player.getEyePosition();
		Vec3 targetPosition = this.position().add(0.0D, this.getBbHeight() * 0.65D, 0.0D);
		HitResult visibility = this.level().clip(new ClipContext(eyePosition, targetPosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (visibility.getType() != HitResult.Type.MISS) {
			return false;
		}
		Vec3 toEntity = targetPosition.subtract(eyePosition).normalize();
		return player.getLookAngle().dot(toEntity) > 0.985D;
	}

	/**
	 * The player's forward vector is (-sin, cos), so (sin, -cos) times 2 is two blocks behind
	 * them. Otherwise up to 8 random spots 2 to 6 blocks away are tried, and if all fail the mob
	 * stays where it is.
	 */
	private void teleportBehind(Player player) {
		double yaw = Math.toRadians(player.getYRot());
		double backX = Math.sin(yaw) * 2.0D;
		double backZ = -Math.cos(yaw) * 2.0D;
		double x = player.getX() + backX;
		double z = player.getZ() + backZ;
		double y = player.getY();
		if (this.safeTeleport(x, y, z)) {
			return;
		}
		// If teleporting behind is impossible, find a nearby safe spot.
		for (int i = 0; i < 8; i++) {
			double angle = this.random.nextDouble() * Math.PI * 2.0D;
			double radius = 2.0D + this.random.nextDouble() * 4.0D;
			if (this.safeTeleport(player.getX() + Math.cos(angle) * radius, player.getY(), player.getZ() + Math.sin(angle) * radius)) {
				return;
			}
		}
	}

	/**
	 * A spot qualifies when the feet and head cells have no collision and the cell below does. The
	 * mob is moved to the exact coordinates passed in, not to the block centre.
	 */
	private boolean safeTeleport(double x, double y, double z) {
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockState floor = this.level().getBlockState(pos.below());
		if (!this.level().getBlockState(pos).getCollisionShape(this.level(), pos).isEmpty()) {
			return false;
		}
		if (!this.level().getBlockState(pos.above()).getCollisionShape(this.level(), pos.above()).isEmpty()) {
			return false;
		}
		if (floor.getCollisionShape(this.level(), pos.below()).isEmpty()) {
			return false;
		}
		this.teleportTo(x, y, z);
		return true;
	}

	/**
	 * A failed create() skips that balloon. Spots are spread within the given radius at the mob's
	 * feet height, with random yaw.
	 */
	private void spawnBalloons(int count, double radius) {
		if (this.level().isClientSide) {
			return;
		}
		for (int i = 0; i < count; i++) {
			Entity balloon = PennywiseModEntities.BALLOON.get().create(this.level());
			if (balloon == null) {
				continue;
			}
			double angle = this.random.nextDouble() * Math.PI * 2.0D;
			double r = this.random.nextDouble() * radius;
			balloon.moveTo(this.getX() + Math.cos(angle) * r, this.getY(), this.getZ() + Math.sin(angle) * r, this.random.nextFloat() * 360.0F, 0.0F);
			this.level().addFreshEntity(balloon);
		}
	}

	private void spawnClones(int count) {
		if (this.level().isClientSide) {
			return;
		}
		// Clones appear 0.5 to 2 blocks away and get the mob's current target, if it has one,
		// before being added.
		for (int i = 0; i < count; i++) {
			Entity entity = PennywiseModEntities.PENNYWISE_CLONE.get().create(this.level());
			if (entity == null) {
				continue;
			}
			double angle = this.random.nextDouble() * Math.PI * 2.0D;
			double radius = 0.5D + this.random.nextDouble() * 1.5D;
			entity.moveTo(this.getX() + Math.cos(angle) * radius, this.getY(), this.getZ() + Math.sin(angle) * radius, this.random.nextFloat() * 360.0F, 0.0F);
			if (entity instanceof Mob clone && this.getTarget() != null) {
				clone.setTarget(this.getTarget());
			}
			this.level().addFreshEntity(entity);
		}
	}

	/**
	 * Debounced to one hit per 20 ticks. Each hit adds 600 ticks to a running encounter: at
	 * lifetime 1200, a hit at tick 700 makes it 1300, and the next tick ends the encounter.
	 */
	public void onMeteorShardBarrierCollision() {
		if (this.level().isClientSide || this.meteorShardBarrierHitCooldown > 0 || this.isRemoved()) {
			return;
		}

		this.meteorShardBarrierHitCooldown = 20;

		if (this.attackEncounterStarted) {
			this.attackEncounterTicks += 600;
		}
	}

	/**
	 * Each counter stops at zero. This runs once per server tick, before restoreLockedTarget and
	 * the stage handlers read the counters.
	 */
	private void decrementCooldowns() {
		if (this.longRangeTeleportCooldown > 0) {
			this.longRangeTeleportCooldown--;
		}
		if (this.watchTeleportTicks > 0) {
			this.watchTeleportTicks--;
		}
		if (this.pushCloneCooldown > 0) {
			this.pushCloneCooldown--;
		}
		if (this.meteorShardBarrierHitCooldown > 0) {
			this.meteorShardBarrierHitCooldown--;
		}
		if (this.cloneCooldown > 0) {
			this.cloneCooldown--;
		}
		if (this.stalkAbilityCooldown > 0) {
			this.stalkAbilityCooldown--;
		}
		if (this.angerSwitchCooldown > 0) {
			this.angerSwitchCooldown--;
		}
		if (this.stageSwitchCooldown > 0) {
			this.stageSwitchCooldown--;
		}
		if (this.horrorActionCooldown > 0) {
			this.horrorActionCooldown--;
		}
		if (this.angryRunSoundCooldown > 0) {
			this.angryRunSoundCooldown--;
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// In STALK or HORROR, any hit on the server makes the mob vanish and take no damage. In
		// HORROR the hit also lowers insanity by the current action's amount, never below 20.
		if (!this.level().isClientSide && !this.isRemoved() && (this.isStalkStage() || this.isHorrorStage())) {
			if (this.isHorrorStage()) {
				this.reduceInsanity(this.getHorrorInsanityRecoveryAmount(), 20.0D);
			}
			this.disappearWithBalloons(4, 0.5);
			return false;
		}
		// Fall, cactus and drowning damage are ignored in every stage.
		if (source.is(DamageTypes.FALL) || source.is(DamageTypes.CACTUS) || source.is(DamageTypes.DROWN)) {
			return false;
		}
		boolean hurt = super.hurt(source, amount);
		// After real damage there is a 12% chance, once the clone cooldown has expired, to spawn
		// three clones at the current spot. The mob then makes up to 10 tries to teleport 3 to 8
		// blocks from its target and turns invisible for 30 ticks, and the cooldown restarts at
		// 120 ticks in ANGRY or 200 otherwise.
		if (hurt && !this.level().isClientSide && !this.deadlightsTriggered && this.cloneCooldown <= 0 && this.random.nextFloat() < 0.12F) {
			this.playPennywiseSound("pennywise_ability", 1.0F, 1.0F);
			this.spawnClones(3);
			LivingEntity target = this.getTarget();
			if (target != null) {
				for (int i = 0; i < 10; i++) {
					double angle = this.random.nextDouble() * Math.PI * 2.0D;
					double radius = 3.0D + this.random.nextDouble() * 5.0D;
					if (this.safeTeleport(target.getX() + Math.cos(angle) * radius, target.getY(), target.getZ() + Math.sin(angle) * radius)) {
						break;
					}
				}
			}
			this.setInvisible(true);
			this.invisibleTicks = 30;
			this.cloneCooldown = this.isAngryStage() ? ANGRY_CLONE_COOLDOWN : ATTACK_CLONE_COOLDOWN;
		}
		return hurt;
	}

	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		// Together with setPersistenceRequired, the mob is never removed for being far from
		// players; it leaves only through discard or death.
		return false;
	}

	private void playPennywiseSound(String soundName, float volume, float pitch) {
		this.playPennywiseSoundAt(this.getX(), this.getY(), this.getZ(), soundName, volume, pitch);
	}

	private void playPennywiseSoundAt(double x, double y, double z, String soundName, float volume, float pitch) {
		if (this.level().isClientSide) {
			return;
		}
		// The sound is looked up by the id "pennywise:" plus the given name. A null player in
		// playSound means every nearby player hears it.
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("pennywise:" + soundName));
		this.level().playSound(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch);
	}

	@Override
	protected net.minecraft.sounds.SoundEvent getAmbientSound() {
		return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("pennywise:pennywise_idle"));
	}

	@Override
	public int getAmbientSoundInterval() {
		return 100;
	}

	@Override
	public net.minecraft.sounds.SoundEvent getHurtSound(DamageSource source) {
		return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minecraft:entity.generic.hurt"));
	}

	@Override
	public net.minecraft.sounds.SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minecraft:entity.generic.death"));
	}

	@Override
	public boolean doHurtTarget(Entity target) {
		// Only ANGRY turns a finishing blow into Dead Lights. It returns false so no damage is
		// dealt on that swing.
		if (this.isAngryStage() && target instanceof LivingEntity living && this.shouldUseDeadlightsForAttack(living)) {
			this.startDeadlights(living);
			return false;
		}
		return super.doHurtTarget(target);
	}

	private void updateClientAnimations() {
		int animation = this.entityData.get(ANIMATION);
		// The animation restarts only when the synced id changes, so a looping animation is not
		// reset on every tick.
		if (animation == this.animationIdClient) {
			return;
		}
		this.animationIdClient = animation;
		this.animationState0.stop();
		this.animationState1.stop();
		this.animationState2.stop();
		this.animationState3.stop();
		this.animationState4.stop();
		this.animationState5.stop();
		this.animationState6.stop();
		this.animationState7.stop();
		switch (animation) {
			case 1 -> this.animationState1.start(this.tickCount);
			case 2 -> this.animationState2.start(this.tickCount);
			case 3 -> this.animationState3.start(this.tickCount);
			case 4 -> this.animationState4.start(this.tickCount);
			case 5 -> this.animationState5.start(this.tickCount);
			case 6 -> this.animationState6.start(this.tickCount);
			case 7 -> this.animationState7.start(this.tickCount);
			// Covers id 0 and any unknown id, so exactly one state is always running.
			default -> this.animationState0.start(this.tickCount);
		}
	}

	/**
	 * Receives the spawn placement event but registers nothing.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
		builder = builder.add(Attributes.MAX_HEALTH, 65.0);
		builder = builder.add(Attributes.ARMOR, 10.0);
		// This value is also the threshold used by shouldUseDeadlightsForAttack, so changing it
		// changes when Dead Lights triggers. A knockback resistance of 1.0 means full resistance.
		builder = builder.add(Attributes.ATTACK_DAMAGE, 4.0);
		builder = builder.add(Attributes.FOLLOW_RANGE, 32.0);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 1.0);
		return builder;
	}
}
