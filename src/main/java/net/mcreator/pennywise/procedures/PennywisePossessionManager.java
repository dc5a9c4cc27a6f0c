/*
 * Takes over a nearby mob for a while so that it stalks a player: the mob drops its target, then
 * each tick walks toward and looks at the player. tryPossess stores a Possession keyed by the
 * mob's UUID. tick ends a possession when the mob or player becomes invalid, the two drift apart,
 * time runs out, the mob is hit, or the player stares it down. restore stops navigation and gives
 * back the original target if that target is still alive.
 */
package net.mcreator.pennywise.procedures;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.mcreator.pennywise.init.PennywiseModEntities;
import net.mcreator.pennywise.init.PennywiseModParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;

public final class PennywisePossessionManager {
	private static final Map<UUID, Possession> POSSESSED = new HashMap<>();
	private static final int POSSESSION_DURATION_TICKS = 20 * 18;
	private static final int STARE_REQUIRED_TICKS = 20 * 6;

	private static final class Possession {
		private final Mob mob;
		private final UUID mobId;
		private final ServerLevel level;
		private final UUID playerId;
		/**
		 * Kept so that restore can give the mob its earlier target back.
		 */
		private final LivingEntity originalTarget;
		private int ticks;
		private int stareTicks;
		/**
		 * Health from the previous tick; any drop counts as a hit.
		 */
		private float previousHealth;

		private Possession(Mob mob, ServerPlayer player) {
			this.mob = mob;
			this.mobId = mob.getUUID();
			this.level = (ServerLevel) mob.level();
			this.playerId = player.getUUID();
			this.originalTarget = mob.getTarget();
			this.previousHealth = mob.getHealth();
			mob.setTarget(null);
		}
	}

	private PennywisePossessionManager() {
	}

	public static void tick(MinecraftServer server, ServerPlayer focus) {
		if (server == null)
			return;
		Iterator<Map.Entry<UUID, Possession>> iterator = POSSESSED.entrySet().iterator();
		while (iterator.hasNext()) {
			Possession possession = iterator.next().getValue();
			ServerPlayer player = server.getPlayerList().getPlayer(possession.playerId);
			Mob mob = possession.mob;
			// Because of short-circuiting, ticks only advances while the earlier checks pass; the
			// possession ends on the check where ticks has already reached 360, or when mob and
			// player are more than 40 blocks apart.
			if (mob == null || mob.isRemoved() || !mob.isAlive() || player == null || player.serverLevel() != possession.level || !player.isAlive()
					|| mob.distanceToSqr(player) > 40.0 * 40.0 || possession.ticks++ >= POSSESSION_DURATION_TICKS) {
				restore(possession);
				iterator.remove();
				continue;
			}
			// A hit on the possessed mob makes it vanish, leaving balloons behind
			if (mob.getHealth() < possession.previousHealth - 0.001F) {
				spawnBalloonDisappearance(possession);
				mob.discard();
				iterator.remove();
				continue;
			}
			possession.previousHealth = mob.getHealth();
			// A dot product above 0.985 means the player's view is within about 10 degrees of a
			// point at 65% of the mob's height; this is checked only within 24 blocks and with
			// line of sight.
			boolean staredAt = player.hasLineOfSight(mob) && player.distanceToSqr(mob) <= 24.0 * 24.0 && player.getLookAngle().dot(mob.position().add(0, mob.getBbHeight() * 0.65, 0)
					.subtract(player.getEyePosition()).normalize()) > 0.985;
			if (staredAt) {
				possession.stareTicks++;
				mob.getNavigation().stop();
				mob.getLookControl().setLookAt(player, 30.0F, 30.0F);
				// A reveal needs 120 stare ticks; it adds 1 insanity and releases the mob.
				if (possession.stareTicks >= STARE_REQUIRED_TICKS) {
					spawnPossessionRevealBlood(possession);
					PennywiseTargetManager.addInsanity(player, 1);
					restore(possession);
					iterator.remove();
				}
			} else {
				// Looking away drains two stare ticks per tick, so 60 built-up ticks are gone
				// after 30 ticks.
				possession.stareTicks = Math.max(0, possession.stareTicks - 2);
				mob.getLookControl().setLookAt(player, 30.0F, 30.0F);
				mob.getNavigation().moveTo(player, 0.72);
			}
			// Turns the head now, so the mob's own look goals (run before this) cannot override the stare.
			mob.getLookControl().tick();
		}
	}

	public static boolean tryPossess(ServerPlayer focus) {
		if (focus == null || !focus.isAlive() || hasNearbyPennywise(focus))
			return false;
		Mob candidate = findCandidate(focus);
		// findCandidate returns the first match, so an already-possessed mob there makes this
		// attempt fail instead of trying another mob.
		if (candidate == null || POSSESSED.containsKey(candidate.getUUID()))
			return false;
		POSSESSED.put(candidate.getUUID(), new Possession(candidate, focus));
		return true;
	}

	private static Mob findCandidate(ServerPlayer player) {
		// Searches 14 blocks out horizontally and 7 vertically from the player's bounding box.
		AABB area = player.getBoundingBox().inflate(14.0, 7.0, 14.0);
		for (Mob mob : player.serverLevel().getEntitiesOfClass(Mob.class, area, PennywisePossessionManager::isEligible)) {
			// Mobs within 5 blocks are skipped, as are mobs without line of sight to the player.
			if (mob.distanceToSqr(player) < 5.0 * 5.0)
				continue;
			if (!mob.hasLineOfSight(player))
				continue;
			return mob;
		}
		return null;
	}

	/**
	 * Excludes named mobs, tamed animals, Pennywise and any entity type in the pennywise
	 * namespace, and requires a navigation for the walk-toward logic.
	 */
	private static boolean isEligible(Mob mob) {
		if (mob == null || !mob.isAlive() || mob.isRemoved())
			return false;
		if (mob.hasCustomName())
			return false;
		if (mob instanceof TamableAnimal tamable && tamable.isTame())
			return false;
		if (mob instanceof PennywiseEntity)
			return false;
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
		if (id != null && id.getNamespace().equals("pennywise"))
			return false;
		return mob.getNavigation() != null;
	}

	private static boolean hasNearbyPennywise(ServerPlayer player) {
		return !player.serverLevel().getEntitiesOfClass(PennywiseEntity.class, player.getBoundingBox().inflate(64.0)).isEmpty();
	}

	private static void restore(Possession possession) {
		Mob mob = possession.mob;
		if (mob == null || mob.isRemoved() || !mob.isAlive())
			return;
		mob.getNavigation().stop();
		LivingEntity oldTarget = possession.originalTarget;
		// Only a still-living original target is restored; otherwise the mob is left with no
		// target.
		mob.setTarget(oldTarget != null && oldTarget.isAlive() ? oldTarget : null);
	}

	private static void spawnPossessionRevealBlood(Possession possession) {
		ServerLevel level = possession.level;
		Mob mob = possession.mob;
		if (mob == null || mob.isRemoved())
			return;
		for (int i = 0; i < 28; i++) {
			double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
			double radius = 0.25 + level.getRandom().nextDouble() * 0.75;
			double x = mob.getX() + Math.cos(angle) * radius;
			// Particles start 0.12 blocks above the feet and spread over 80% of the mob's height,
			// with a minimum spread of 0.2 blocks.
			double y = mob.getY() + 0.12 + level.getRandom().nextDouble() * Math.max(0.20, mob.getBbHeight() * 0.80);
			double z = mob.getZ() + Math.sin(angle) * radius;
			level.sendParticles(PennywiseModParticleTypes.ILLUSION_BLOOD.get(), x, y, z, 1, 0.025, 0.025, 0.025, 0.002);
		}
	}

	private static void spawnBalloonDisappearance(Possession possession) {
		ServerLevel level = possession.level;
		Mob mob = possession.mob;
		for (int i = 0; i < 4; i++) {
			// Four balloons are placed within 0.6 blocks of the mob; if create returns null, that
			// balloon is skipped.
			Entity balloon = PennywiseModEntities.BALLOON.get().create(level);
			if (balloon == null)
				continue;
			double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
			double radius = level.getRandom().nextDouble() * 0.6;
			balloon.moveTo(mob.getX() + Math.cos(angle) * radius, mob.getY(), mob.getZ() + Math.sin(angle) * radius, level.getRandom().nextFloat() * 360.0F, 0.0F);
			level.addFreshEntity(balloon);
		}
	}

	public static void clear() {
		// Each mob gets its target back before the map is emptied.
		for (Possession possession : POSSESSED.values())
			restore(possession);
		POSSESSED.clear();
	}
}
