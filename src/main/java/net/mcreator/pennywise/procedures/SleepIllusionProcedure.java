/*
 * Turns some bed attempts into a scare using flags kept in the player's persistent data. When a
 * server-side player tries to sleep, a 40% roll arms a pending illusion, records the bed position
 * and sets a cooldown. Player ticks then count sleeping ticks: at 80 the player is woken, a demon
 * baby spawns at the bed, a scream plays, blood particles appear and insanity rises by 2. If the
 * player spends 100 ticks out of bed first, the pending state is dropped. The cooldown lifts on
 * the first night tick after a day tick.
 */
package net.mcreator.pennywise.procedures;

import net.mcreator.pennywise.init.PennywiseModEntities;
import net.mcreator.pennywise.init.PennywiseModParticleTypes;
import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class SleepIllusionProcedure {
	private static final String PENDING_TAG = "PennywiseSleepIllusionPending";
	private static final String SLEEP_TICKS_TAG = "PennywiseSleepIllusionTicks";
	private static final String WAIT_TICKS_TAG = "PennywiseSleepIllusionWait";
	private static final String COOLDOWN_TAG = "PennywiseSleepIllusionCooldown";
	private static final String WAS_DAY_TAG = "PennywiseSleepIllusionWasDay";
	private static final String BED_X_TAG = "PennywiseSleepIllusionBedX";
	private static final String BED_Y_TAG = "PennywiseSleepIllusionBedY";
	private static final String BED_Z_TAG = "PennywiseSleepIllusionBedZ";
	private static final int SLEEP_DELAY_TICKS = 80;
	private static final int PENDING_TIMEOUT_TICKS = 100;

	@SubscribeEvent
	public static void onPlayerInBed(CanPlayerSleepEvent event) {
		Player player = event.getEntity();
		if (player.level().isClientSide())
			return;
		if (!(player.level() instanceof ServerLevel level))
			return;
		// While pending or cooling down, further bed attempts neither re-roll nor reset the
		// counters.
		if (player.getPersistentData().getBoolean(PENDING_TAG))
			return;
		if (player.getPersistentData().getBoolean(COOLDOWN_TAG))
			return;

		double roll = Math.random();
		// Math.random() is below 0.40 in 40% of rolls; a failed roll sets no cooldown, so the next
		// bed attempt rolls again.
		if (roll >= 0.40)
			return;

		BlockPos bedPos = event.getPos();
		player.getPersistentData().putBoolean(PENDING_TAG, true);
		player.getPersistentData().putInt(SLEEP_TICKS_TAG, 0);
		player.getPersistentData().putInt(WAIT_TICKS_TAG, 0);
		player.getPersistentData().putInt(BED_X_TAG, bedPos.getX());
		player.getPersistentData().putInt(BED_Y_TAG, bedPos.getY());
		player.getPersistentData().putInt(BED_Z_TAG, bedPos.getZ());
		player.getPersistentData().putBoolean(COOLDOWN_TAG, true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide())
			return;
		if (!(player.level() instanceof ServerLevel level))
			return;

		// WAS_DAY is set on every day tick; the first non-day tick after it clears both WAS_DAY
		// and the cooldown.
		boolean isDay = level.isDay();
		if (isDay) {
			player.getPersistentData().putBoolean(WAS_DAY_TAG, true);
		} else if (player.getPersistentData().getBoolean(WAS_DAY_TAG)) {
			player.getPersistentData().putBoolean(WAS_DAY_TAG, false);
			player.getPersistentData().putBoolean(COOLDOWN_TAG, false);
		}

		if (!player.getPersistentData().getBoolean(PENDING_TAG))
			return;

		// The two counters are cleared only by clearPendingIllusion, so leaving the bed briefly
		// does not reset sleep ticks. A refused sleep attempt that never becomes sleep reaches the
		// 100-tick timeout, but the cooldown stays set.
		if (player.isSleeping()) {
			int sleepTicks = player.getPersistentData().getInt(SLEEP_TICKS_TAG) + 1;
			player.getPersistentData().putInt(SLEEP_TICKS_TAG, sleepTicks);
			if (sleepTicks >= SLEEP_DELAY_TICKS)
				triggerSleepIllusion(level, player);
		} else {
			int waitTicks = player.getPersistentData().getInt(WAIT_TICKS_TAG) + 1;
			player.getPersistentData().putInt(WAIT_TICKS_TAG, waitTicks);
			if (waitTicks >= PENDING_TIMEOUT_TICKS)
				clearPendingIllusion(player);
		}
	}

	private static void triggerSleepIllusion(ServerLevel level, Player player) {
		if (!player.getPersistentData().getBoolean(PENDING_TAG))
			return;

		BlockPos bedPos = new BlockPos(player.getPersistentData().getInt(BED_X_TAG),
				player.getPersistentData().getInt(BED_Y_TAG), player.getPersistentData().getInt(BED_Z_TAG));

		// State is cleared before waking the player, so the 80-tick trigger cannot fire again.
		clearPendingIllusion(player);
		player.stopSleeping();

		double x = bedPos.getX() + 0.5;
		double y = bedPos.getY() + 0.2;
		double z = bedPos.getZ() + 0.5;
		// The spawn uses the bed block position itself; the offset x, y and z are used only for
		// the particles. Setting hurtMarked makes the zeroed motion get sent to clients.
		Entity demonBaby = PennywiseModEntities.DEMON_BABY.get().spawn(level, bedPos, MobSpawnType.MOB_SUMMONED);
		if (demonBaby != null) {
			demonBaby.setDeltaMovement(0, 0, 0);
			demonBaby.hurtMarked = true;
		}
		// The scream is looked up by id and plays only if the lookup returns a sound.
		SoundEvent scream = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("pennywise:pennywise_scream"));
		if (scream != null)
			level.playSound(null, bedPos, scream, SoundSource.HOSTILE, 2.0F, 1.0F);
		SimpleParticleType bloodParticle = PennywiseModParticleTypes.ILLUSION_BLOOD.get();
		// Sends 21 particles spread 1 block on each axis with speed 0.
		level.sendParticles(bloodParticle, x, y, z, 21, 1.0, 1.0, 1.0, 0.0);

		PennywiseModVariables.PlayerVariables variables = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
		variables.playerinsanity = Math.min(100.0, variables.playerinsanity + 2.0);
		variables.markSyncDirty();
	}

	/**
	 * Bed coordinates and the cooldown are left as they are; only the pending flag and both
	 * counters reset.
	 */
	private static void clearPendingIllusion(Player player) {
		player.getPersistentData().putBoolean(PENDING_TAG, false);
		player.getPersistentData().putInt(SLEEP_TICKS_TAG, 0);
		player.getPersistentData().putInt(WAIT_TICKS_TAG, 0);
	}
}
