/*
 * Picks the next scare for each player by a weighted random choice among four events, each with
 * its own cooldown. tick runs per player per server tick: it counts cooldowns down, raises
 * tension, and every few seconds weighs the events by insanity, darkness, isolation, tension and
 * recent history. The chosen event goes to the ambient-scare, possession or spawn managers.
 * Success sets a long cooldown and lowers tension, and failure sets a short retry cooldown.
 */
package net.mcreator.pennywise.procedures;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.pennywise.entity.PennywiseEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LightLayer;

public final class PennywiseEventDirector {
	private static final Map<UUID, PlayerContext> PLAYERS = new HashMap<>();

	public enum Event {
		/**
		 * Cooldown bounds are in ticks; baseWeight is the starting weight before the situational
		 * multipliers are applied.
		 */
		AMBIENT_SOUND(500, 2300, 1.0),
		POSSESSED_MOB(1500, 6000, 0.68),
		PENNYWISE_APPEARANCE(4200, 14400, 0.34),
		SILENCE(300, 1300, 0.90);

		final int minCooldown;
		final int maxCooldown;
		final double baseWeight;

		Event(int minCooldown, int maxCooldown, double baseWeight) {
			this.minCooldown = minCooldown;
			this.maxCooldown = maxCooldown;
			this.baseWeight = baseWeight;
		}
	}

	private static final class PlayerContext {
		private final EnumMap<Event, Integer> cooldowns = new EnumMap<>(Event.class);
		private Event previousEvent;
		private Event previousPreviousEvent;
		/**
		 * The first decision comes 240 to 800 ticks after the context is created.
		 */
		private int decisionDelay = 20 * (12 + (int) (Math.random() * 29.0));
		private double tension = 10.0 + Math.random() * 25.0;
		private int quietTicks;

		private PlayerContext() {
			for (Event event : Event.values())
				cooldowns.put(event, 0);
		}
	}

	private PennywiseEventDirector() {
	}

	public static void tick(MinecraftServer server, ServerPlayer player) {
		if (server == null || player == null || !player.isAlive())
			return;
		PlayerContext context = PLAYERS.computeIfAbsent(player.getUUID(), ignored -> new PlayerContext());
		for (Map.Entry<Event, Integer> entry : context.cooldowns.entrySet()) {
			if (entry.getValue() > 0)
				entry.setValue(entry.getValue() - 1);
		}
		context.quietTicks++;
		// Tension climbs 0.012 to 0.030 per tick and is capped at 100; executed events spend it.
		context.tension = Math.min(100.0, context.tension + 0.012 + player.getRandom().nextDouble() * 0.018);
		if (context.decisionDelay > 0) {
			context.decisionDelay--;
			return;
		}
		// The delay is reset before choosing, so the next decision is 160 to 700 ticks away
		// whether or not anything happens.
		context.decisionDelay = 20 * (8 + player.getRandom().nextInt(28));
		Event selected = chooseEvent(server, player, context);
		if (selected == null)
			return;
		boolean happened = executeEvent(server, player, selected);
		if (happened) {
			rememberEvent(context, selected);
			// The range is inclusive: for AMBIENT_SOUND, 500 + nextInt(1801) gives 500 to 2300
			// ticks.
			int cooldown = selected.minCooldown + player.getRandom().nextInt(Math.max(1, selected.maxCooldown - selected.minCooldown + 1));
			context.cooldowns.put(selected, cooldown);
			context.tension = Math.max(0.0, context.tension - tensionCost(selected));
			context.quietTicks = 0;
		} else {
			// A failed attempt blocks only that event, for 300 to 900 ticks.
			context.cooldowns.put(selected, 20 * (15 + player.getRandom().nextInt(31)));
		}
	}

	private static Event chooseEvent(MinecraftServer server, ServerPlayer player, PlayerContext context) {
		double insanity = PennywiseTargetManager.getInsanity(player) / 100.0;
		int blockLight = player.level().getBrightness(LightLayer.BLOCK, player.blockPosition());
		int skyLight = player.level().getBrightness(LightLayer.SKY, player.blockPosition());
		// Uses the brighter of block and sky light: light 15 gives 0 and light 0 gives 1.
		double darkness = 1.0 - Math.max(blockLight, skyLight) / 15.0;
		double isolation = getIsolation(server, player);
		boolean pennywiseNearby = !player.serverLevel().getEntitiesOfClass(PennywiseEntity.class, player.getBoundingBox().inflate(160.0)).isEmpty();
		double total = 0.0;
		double[] weights = new double[Event.values().length];
		Event[] events = Event.values();
		for (int i = 0; i < events.length; i++) {
			Event event = events[i];
			if (context.cooldowns.get(event) > 0) {
				weights[i] = 0.0;
				continue;
			}
			double weight = event.baseWeight;
			switch (event) {
				// Example: in full darkness with no other player within 48 blocks, the weight is
				// 1.0 × (0.75 + 0.65 + 0.25) = 1.65.
				case AMBIENT_SOUND -> weight *= 0.75 + darkness * 0.65 + isolation * 0.25;
				case POSSESSED_MOB -> weight *= 0.45 + insanity * 0.85 + darkness * 0.30;
				case PENNYWISE_APPEARANCE -> {
					weight *= 0.12 + insanity * 1.55 + context.tension / 65.0 + isolation * 0.35;
					if (pennywiseNearby)
						weight = 0.0;
				}
				// Silence grows likelier as tension falls: 0.90 × 1.55 = 1.395 at tension 0, and
				// 0.90 × 0.55 = 0.495 at 100.
				case SILENCE -> weight *= 0.55 + (100.0 - context.tension) / 100.0;
			}
			// Repeating the last event keeps 8% of its weight, and repeating the one before it
			// keeps 55%.
			if (event == context.previousEvent)
				weight *= 0.08;
			if (event == context.previousPreviousEvent)
				weight *= 0.55;
			// After 2400 quiet ticks, every non-silence event is multiplied by 1 + quiet/12000,
			// capped at double; at 6000 ticks that is ×1.5.
			if (context.quietTicks > 20 * 120 && event != Event.SILENCE)
				weight *= 1.0 + Math.min(1.0, context.quietTicks / (20.0 * 600.0));
			weights[i] = Math.max(0.0, weight);
			total += weights[i];
		}
		if (total <= 0.0)
			return null;
		// Subtracts weights in order until the roll reaches zero, so each event is picked with
		// probability weight/total.
		double roll = player.getRandom().nextDouble() * total;
		for (int i = 0; i < events.length; i++) {
			roll -= weights[i];
			if (roll <= 0.0)
				return events[i];
		}
		return null;
	}

	private static boolean executeEvent(MinecraftServer server, ServerPlayer player, Event event) {
		return switch (event) {
			case AMBIENT_SOUND -> PennywiseAmbientScares.trigger(player);
			case POSSESSED_MOB -> PennywisePossessionManager.tryPossess(player);
			case PENNYWISE_APPEARANCE -> PennywiseSpawnManager.trySpawn(server, player);
			case SILENCE -> true;
		};
	}

	/**
	 * Takes the distance to the nearest other living player in the same level, capped at 64,
	 * divides it by 48 and clamps the result to 1: a player 24 blocks away gives 0.5, and nobody
	 * nearby gives 1.
	 */
	private static double getIsolation(MinecraftServer server, ServerPlayer player) {
		double nearest = 64.0;
		for (ServerPlayer other : server.getPlayerList().getPlayers()) {
			if (other == player || !other.isAlive() || other.serverLevel() != player.serverLevel())
				continue;
			nearest = Math.min(nearest, player.distanceTo(other));
		}
		return Math.min(1.0, nearest / 48.0);
	}

	private static double tensionCost(Event event) {
		return switch (event) {
			case AMBIENT_SOUND -> 12.0;
			case POSSESSED_MOB -> 24.0;
			case PENNYWISE_APPEARANCE -> 48.0;
			case SILENCE -> 3.0;
		};
	}

	private static void rememberEvent(PlayerContext context, Event event) {
		context.previousPreviousEvent = context.previousEvent;
		context.previousEvent = event;
	}

	public static void removeOfflinePlayers(MinecraftServer server) {
		Iterator<UUID> iterator = PLAYERS.keySet().iterator();
		while (iterator.hasNext()) {
			if (server.getPlayerList().getPlayer(iterator.next()) == null)
				iterator.remove();
		}
	}

	public static void clear() {
		PLAYERS.clear();
	}
}
