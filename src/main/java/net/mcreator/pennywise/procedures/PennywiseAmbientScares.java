/*
 * Plays a random sound a few blocks behind a player, then measures how far the player turns around
 * over the next three seconds and turns that into insanity. trigger starts a scare and records the
 * starting yaw in per-player state. tick runs once per server tick, counts down cooldowns and the
 * observation window, and settles the result. State is created only by trigger, so tick skips
 * players who have never been scared, and entries for players no longer online are dropped at the
 * end of each tick.
 */
package net.mcreator.pennywise.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

public final class PennywiseAmbientScares {
	/**
	 * Keyed by player UUID; trigger and tick share it, and clear empties it.
	 */
	private static final Map<UUID, PlayerScareState> PLAYER_STATES = new HashMap<>();
	private static final int CAMERA_CHECK_TICKS = 20 * 3;
	private static final String[] AMBIENT_SOUND_POOL = new String[] {"minecraft:block.amethyst_block.break", "minecraft:block.beacon.power_select", "minecraft:entity.allay.hurt",
			"minecraft:entity.axolotl.attack", "minecraft:entity.warden.emerge", "minecraft:entity.warden.sniff", "minecraft:entity.creeper.primed", "minecraft:entity.villager.ambient",
			"minecraft:block.grass.step", "minecraft:block.stone.step", "minecraft:block.wood.step", "minecraft:block.sand.step", "minecraft:block.gravel.step", "minecraft:block.snow.step",
			"minecraft:entity.zombie.ambient", "minecraft:entity.husk.ambient", "minecraft:entity.drowned.ambient", "minecraft:entity.zombified_piglin.ambient",
			"minecraft:entity.skeleton.ambient", "minecraft:entity.stray.ambient", "minecraft:entity.bogged.ambient", "minecraft:entity.creeper.primed", "minecraft:entity.spider.ambient",
			"minecraft:entity.cave_spider.ambient", "minecraft:entity.enderman.ambient", "minecraft:entity.witch.ambient", "minecraft:entity.phantom.ambient", "minecraft:entity.blaze.ambient",
			"minecraft:entity.ghast.ambient", "minecraft:entity.guardian.ambient", "minecraft:entity.elder_guardian.ambient", "minecraft:entity.shulker.ambient",
			"minecraft:entity.silverfish.ambient", "minecraft:entity.endermite.ambient", "minecraft:entity.pillager.ambient", "minecraft:entity.vindicator.ambient",
			"minecraft:entity.evoker.ambient", "minecraft:entity.vex.ambient", "minecraft:entity.ravager.ambient", "minecraft:entity.hoglin.ambient", "minecraft:entity.piglin.ambient",
			"minecraft:entity.zoglin.ambient", "minecraft:entity.warden.ambient", "minecraft:entity.warden.sniff", "minecraft:entity.breeze.idle_ground", "minecraft:entity.breeze.idle_air",
			"minecraft:ambient.cave"};

	private PennywiseAmbientScares() {
	}

	public static void tick(MinecraftServer server) {
		if (server == null)
			return;
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			PlayerScareState state = PLAYER_STATES.get(player.getUUID());
			if (state == null)
				continue;
			// The cooldown keeps counting during observation, but it is replaced when the window
			// closes.
			if (state.cooldown > 0)
				state.cooldown--;

			if (state.observing) {
				state.observationTicks++;
				if (state.observationTicks >= CAMERA_CHECK_TICKS) {
					// The further the player turned towards the sound, the more insanity is gained
					float rotation = Math.abs(Mth.wrapDegrees(player.getYRot() - state.startingYaw));
					// wrapDegrees keeps the difference within ±180, so each 45 degrees of turn is
					// one point: a 100-degree turn gives round(2.22) = 2, a full about-face gives
					// 4, and anything under 22.5 degrees gives 0.
					int increase = Math.max(0, Math.min(4, Math.round(rotation / 45.0F)));
					if (increase > 0)
						PennywiseTargetManager.addInsanity(player, increase);
					state.observing = false;
					state.observationTicks = 0;
					// The next scare may come 160 to 500 ticks later.
					state.cooldown = 20 * (8 + player.getRandom().nextInt(18));
				}
			}
		}
		// Drops state for players who have left, so the map does not keep UUIDs of disconnected
		// players.
		PLAYER_STATES.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
	}

	public static void clear() {
		PLAYER_STATES.clear();
	}

	/**
	 * Returns true only when a scare actually starts; it refuses while a Pennywise is within 64
	 * blocks, while an observation is running or while the cooldown is above zero.
	 */
	public static boolean trigger(ServerPlayer player) {
		if (player == null || !player.isAlive() || hasNearbyPennywise(player))
			return false;
		PlayerScareState state = PLAYER_STATES.computeIfAbsent(player.getUUID(), ignored -> new PlayerScareState());
		if (state.observing || state.cooldown > 0)
			return false;
		playSoundBehind(player);
		state.startingYaw = player.getYRot();
		state.observationTicks = 0;
		state.observing = true;
		// A cooldown of 240 to 620 ticks blocks re-triggering, and tick overwrites it when the
		// observation closes.
		state.cooldown = 20 * (12 + player.getRandom().nextInt(20));
		return true;
	}

	private static boolean hasNearbyPennywise(ServerPlayer player) {
		return !player.serverLevel().getEntitiesOfClass(PennywiseEntity.class, player.getBoundingBox().inflate(64.0)).isEmpty();
	}

	private static void playSoundBehind(ServerPlayer player) {
		String id = AMBIENT_SOUND_POOL[player.getRandom().nextInt(AMBIENT_SOUND_POOL.length)];
		// An id missing from the registry plays nothing, yet trigger still opens the observation
		// window.
		Optional<Holder.Reference<SoundEvent>> soundHolder = BuiltInRegistries.SOUND_EVENT.getHolder(ResourceLocation.parse(id));
		if (soundHolder.isEmpty() || soundHolder.get().value() == null)
			return;
		double yaw = Math.toRadians(player.getYRot());
		double distance = 2.5 + player.getRandom().nextDouble() * 1.5;
		// Minecraft's facing vector is (-sin yaw, cos yaw), so adding (sin yaw, -cos yaw) times
		// 2.5 to 4 blocks places the sound directly behind the player; at yaw 0, facing +Z, it
		// lands at z minus the distance.
		double x = player.getX() + Math.sin(yaw) * distance;
		double z = player.getZ() - Math.cos(yaw) * distance;
		double y = player.getY() + 0.15;
		float volume = id.equals("minecraft:ambient.cave") ? 0.9F : 0.75F;
		float pitch = 0.78F + player.getRandom().nextFloat() * 0.45F;
		player.serverLevel().playSound(null, x, y, z, soundHolder.get(), SoundSource.AMBIENT, volume, pitch);
	}

	private static final class PlayerScareState {
		private int cooldown;
		private boolean observing;
		private int observationTicks;
		private float startingYaw;
	}
}
