/*
 * Finds rectangles whose four corner columns each hold a meteor shard block within 24 columns of a
 * point, and applies them each server tick. It moves Pennywise out of any rectangle, draws each
 * outline with particles, and lowers the insanity of players standing inside. Each Pennywise keeps
 * its own cache of scan results, and enforce rebuilds that cache on a countdown. A map keyed by
 * player UUID holds the game time of each player's last decay, and all Pennywise share it.
 * containsPosition skips the cache and runs a fresh scan on every call.
 */
package net.mcreator.pennywise.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Barrier areas marked by meteor shard blocks. A rectangle needs shards at all
 * four corners; Pennywise is pushed out of it, and players inside slowly lose
 * insanity.
 */
public final class MeteorShardBarrier {
	/**
	 * The scan covers columns from center minus 24 to center plus 24 on both axes, which is 49 by
	 * 49 columns, each checked over the full build height.
	 */
	private static final int SCAN_RADIUS = 24;
	/**
	 * The countdown is tested after it is decremented, so a cache built with 20 serves 20 calls
	 * and the 21st call rescans.
	 */
	private static final int RESCAN_TICKS = 20;
	/**
	 * A new cache starts at 5 and draws on the sixth call. A rescan also resets this countdown,
	 * because it replaces the whole cache.
	 */
	private static final int VISUAL_INTERVAL_TICKS = 5;
	private static final int INSANITY_DECAY_INTERVAL_TICKS = 20;
	/**
	 * Floor for decay: a player at or below 20 is left unchanged, and 20.5 drops only to 20.
	 */
	private static final double MIN_INSANITY = 20D;
	/**
	 * Game time of each player's last decay. All Pennywise share it, so overlapping barriers still
	 * lower a player at most once per 20 ticks.
	 */
	private static final Map<UUID, Long> LAST_INSANITY_DECAY = new HashMap<>();
	private static final double PUSH_MARGIN = 1.25D;
	/**
	 * Resolved once when the class initialises. scan compares each block against it by identity.
	 */
	private static final Block SHARD_BLOCK = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("pennywise:meteor_shard"));
	/**
	 * Weak keys let a removed Pennywise's cache be collected. There is one cache per Pennywise,
	 * centred on where it stood at its last scan.
	 */
	private static final WeakHashMap<PennywiseEntity, Cache> CACHES = new WeakHashMap<>();

	private MeteorShardBarrier() {
	}

	/**
	 * Runs only on the server. Each call counts this Pennywise's cache down, draws the outline now
	 * and then, wears down insanity for players inside, and pushes this Pennywise out of any
	 * rectangle it is in or about to enter.
	 */
	public static void enforce(PennywiseEntity pennywise) {
		Level level = pennywise.level();
		if (level.isClientSide() || pennywise.isRemoved())
			return;

		// Becomes the centre of a rescan, so the cache follows wherever this Pennywise stood when
		// the countdown ran out.
		BlockPos start = BlockPos.containing(pennywise.getX(), pennywise.getY(), pennywise.getZ());
		Cache cache = CACHES.get(pennywise);
		// The post-decrement both tests and counts down in one step. A missing cache, such as one
		// for a newly seen Pennywise, scans at once.
		if (cache == null || cache.ticksUntilScan-- <= 0) {
			cache = scan(level, start);
			CACHES.put(pennywise, cache);
		}

		if (level instanceof ServerLevel serverLevel && cache.visualTicks-- <= 0) {
			cache.visualTicks = VISUAL_INTERVAL_TICKS;
			for (Rectangle rectangle : cache.rectangles)
				emitBarrierOutline(serverLevel, rectangle);
		}

		// Runs on every call for every Pennywise. The shared timestamp map, not this call, limits
		// how often a player decays.
		reduceInsanityInsideBarrier(level, cache.rectangles);

		double x = pennywise.getX();
		double z = pennywise.getZ();
		// Rectangles are checked in list order, and the first hit pushes and returns, so at most
		// one push happens per call.
		for (Rectangle rectangle : cache.rectangles) {
			// The test is strict, so a mob exactly on an edge counts as outside.
			if (x > rectangle.minX && x < rectangle.maxX && z > rectangle.minZ && z < rectangle.maxZ) {
				pushOutside(pennywise, rectangle, x, z);
				pennywise.onMeteorShardBarrierCollision();
				return;
			}
			// Looks ahead by twice the current velocity. At x 9.8 with an x velocity of 0.2, nextX
			// is 10.2, which is inside a rectangle with minX 10, so the mob is pushed before it
			// enters.
			Vec3 movement = pennywise.getDeltaMovement();
			double nextX = x + movement.x * 2D;
			double nextZ = z + movement.z * 2D;
			if (nextX > rectangle.minX && nextX < rectangle.maxX && nextZ > rectangle.minZ && nextZ < rectangle.maxZ) {
				// The current x and z are still outside here, and the nearest side is picked from
				// those distances.
				pushOutside(pennywise, rectangle, x, z);
				pennywise.onMeteorShardBarrierCollision();
				return;
			}
		}
	}

	/**
	 * Walks the four corners in turn at the mean shard height plus 0.5.
	 */
	private static void emitBarrierOutline(ServerLevel level, Rectangle rectangle) {
		double y = rectangle.displayY;
		emitEdge(level, rectangle.minX, rectangle.minZ, rectangle.maxX, rectangle.minZ, y);
		emitEdge(level, rectangle.maxX, rectangle.minZ, rectangle.maxX, rectangle.maxZ, y);
		emitEdge(level, rectangle.maxX, rectangle.maxZ, rectangle.minX, rectangle.maxZ, y);
		emitEdge(level, rectangle.minX, rectangle.maxZ, rectangle.minX, rectangle.minZ, y);
	}

	private static void emitEdge(ServerLevel level, double x1, double z1, double x2, double z2, double y) {
		double dx = x2 - x1;
		double dz = z2 - z1;
		// Takes two steps per block along the longer axis, at least one. An edge 11 blocks long
		// gives 22 steps and 23 points, with cherry leaves on 12 of them and a poof on 6.
		int steps = Math.max(1, (int) (Math.max(Math.abs(dx), Math.abs(dz)) * 2D));
		for (int i = 0; i <= steps; i++) {
			double progress = i / (double) steps;
			double x = x1 + dx * progress;
			double z = z1 + dz * progress;
			if (i % 2 == 0)
				level.sendParticles(ParticleTypes.CHERRY_LEAVES, x, y, z, 1, 0.08D, 0.10D, 0.08D, 0.015D);
			if (i % 4 == 0)
				level.sendParticles(ParticleTypes.POOF, x, y, z, 1, 0.06D, 0.04D, 0.06D, 0.010D);
		}
	}

	private static void reduceInsanityInsideBarrier(Level level, List<Rectangle> rectangles) {
		if (!(level instanceof ServerLevel serverLevel) || rectangles.isEmpty())
			return;

		long now = serverLevel.getGameTime();
		for (ServerPlayer player : serverLevel.players()) {
			double x = player.getX();
			double z = player.getZ();
			boolean inside = false;
			for (Rectangle rectangle : rectangles) {
				if (x > rectangle.minX && x < rectangle.maxX && z > rectangle.minZ && z < rectangle.maxZ) {
					inside = true;
					break;
				}
			}
			if (!inside)
				continue;

			UUID uuid = player.getUUID();
			// The default is half of Long.MIN_VALUE so that now minus lastDecay cannot overflow.
			// With MIN_VALUE itself the difference would wrap negative, pass the less-than-20
			// test, and skip the player for good.
			long lastDecay = LAST_INSANITY_DECAY.getOrDefault(uuid, Long.MIN_VALUE / 2L);
			// If the stored time is later than now, for example after game time went back, the
			// player decays at once.
			if (now >= lastDecay && now - lastDecay < INSANITY_DECAY_INTERVAL_TICKS)
				continue;

			var variables = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
			if (variables.playerinsanity > MIN_INSANITY) {
				variables.playerinsanity = Math.max(MIN_INSANITY, variables.playerinsanity - 1D);
				variables.markSyncDirty();
			}
			// The time is stored even when insanity is already at the floor, so the 20-tick wait
			// still applies.
			LAST_INSANITY_DECAY.put(uuid, now);
		}
	}

	/**
	 * Returns false for a null level or on the client. The Y passed in does not matter, because
	 * the scan covers every height of each column.
	 */
	public static boolean containsPosition(Level level, double x, double z) {
		if (level == null || level.isClientSide())
			return false;
		BlockPos start = BlockPos.containing(x, level.getMinBuildHeight(), z);
		Cache cache = scan(level, start);
		for (Rectangle rectangle : cache.rectangles)
			if (x > rectangle.minX && x < rectangle.maxX && z > rectangle.minZ && z < rectangle.maxZ)
				return true;
		return false;
	}

	/**
	 * Builds the rectangle list for a 49 by 49 area around center. It first records which columns
	 * hold a shard. It then pairs every two distinct shard X values with every two distinct shard
	 * Z values, and keeps a pair only when all four corner columns hold a shard.
	 */
	private static Cache scan(Level level, BlockPos center) {
		Set<Long> shardColumns = new HashSet<>();
		Map<Long, Integer> shardHeights = new HashMap<>();
		int minX = center.getX() - SCAN_RADIUS;
		int maxX = center.getX() + SCAN_RADIUS;
		int minZ = center.getZ() - SCAN_RADIUS;
		int maxZ = center.getZ() + SCAN_RADIUS;

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				// Scans upward and stops at the first shard, so a column's recorded height is its
				// lowest shard.
				for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
					BlockState state = level.getBlockState(new BlockPos(x, y, z));
					if (state.getBlock() == SHARD_BLOCK) {
						long key = columnKey(x, z);
						shardColumns.add(key);
						shardHeights.put(key, y);
						break;
					}
				}
			}
		}

		List<Integer> xs = new ArrayList<>();
		List<Integer> zs = new ArrayList<>();
		for (long key : shardColumns) {
			// X comes from the high 32 bits. The int cast on the low bits restores Z's sign.
			int x = (int) (key >> 32);
			int z = (int) key;
			if (!xs.contains(x))
				xs.add(x);
			if (!zs.contains(z))
				zs.add(z);
		}

		List<Rectangle> rectangles = new ArrayList<>();
		for (int i = 0; i < xs.size(); i++) {
			for (int j = i + 1; j < xs.size(); j++) {
				int x1 = Math.min(xs.get(i), xs.get(j));
				int x2 = Math.max(xs.get(i), xs.get(j));
				// The gap must be 2 to 48. Neighbouring columns, with a gap of 1, never form a
				// rectangle.
				if (x2 - x1 < 2 || x2 - x1 > 48)
					continue;
				for (int zi = 0; zi < zs.size(); zi++) {
					for (int zj = zi + 1; zj < zs.size(); zj++) {
						int z1 = Math.min(zs.get(zi), zs.get(zj));
						int z2 = Math.max(zs.get(zi), zs.get(zj));
						if (z2 - z1 < 2 || z2 - z1 > 48)
							continue;
						long k1 = columnKey(x1, z1);
						long k2 = columnKey(x1, z2);
						long k3 = columnKey(x2, z1);
						long k4 = columnKey(x2, z2);
						if (shardColumns.contains(k1) && shardColumns.contains(k2) && shardColumns.contains(k3) && shardColumns.contains(k4)) {
							// Example: corner heights 64, 64, 65 and 65 give a displayY of 65.0.
							double displayY = (shardHeights.get(k1) + shardHeights.get(k2) + shardHeights.get(k3) + shardHeights.get(k4)) / 4D + 0.5D;
							// Adding 1 makes the far corner blocks fully inside. Shards at X 0 and
							// 4 and Z 0 and 5 give a rectangle from 0 to 5 on X and from 0 to 6 on
							// Z.
							Rectangle rectangle = new Rectangle(x1, z1, x2 + 1D, z2 + 1D, displayY);
							boolean exists = false;
							for (Rectangle existing : rectangles) {
								if (existing.same(rectangle)) {
									exists = true;
									break;
								}
							}
							if (!exists)
								rectangles.add(rectangle);
						}
					}
				}
			}
		}
		return new Cache(RESCAN_TICKS, VISUAL_INTERVAL_TICKS, rectangles);
	}

	/**
	 * Ties go first to left, then right, then north, then south. Example: a rectangle from 0 to 5
	 * on both axes, with x 1 and z 3, gives distances of 1, 4, 3 and 2, so the mob is placed at x
	 * -1.25 and moving at -0.45.
	 */
	private static void pushOutside(Mob mob, Rectangle r, double x, double z) {
		double left = Math.abs(x - r.minX);
		double right = Math.abs(r.maxX - x);
		double north = Math.abs(z - r.minZ);
		double south = Math.abs(r.maxZ - z);
		double nearest = Math.min(Math.min(left, right), Math.min(north, south));
		double targetX = x;
		double targetZ = z;
		double pushX = 0D;
		double pushZ = 0D;
		if (nearest == left) {
			targetX = r.minX - PUSH_MARGIN;
			pushX = -0.45D;
		} else if (nearest == right) {
			targetX = r.maxX + PUSH_MARGIN;
			pushX = 0.45D;
		} else if (nearest == north) {
			targetZ = r.minZ - PUSH_MARGIN;
			pushZ = -0.45D;
		} else {
			targetZ = r.maxZ + PUSH_MARGIN;
			pushZ = 0.45D;
		}
		// Stops the current path so navigation does not steer the mob straight back toward the
		// target inside.
		mob.getNavigation().stop();
		mob.setPos(targetX, mob.getY(), targetZ);
		// Keeps upward speed but drops any falling speed.
		mob.setDeltaMovement(pushX, Math.max(0D, mob.getDeltaMovement().y), pushZ);
		// Flags the velocity change so the server sends it to clients.
		mob.hurtMarked = true;
	}

	/**
	 * X goes in the high 32 bits and Z, masked, in the low 32, so a negative Z cannot spill into
	 * X. For example, x 1 and z -1 give 0x00000001FFFFFFFF.
	 */
	private static long columnKey(int x, int z) {
		return ((long) x << 32) ^ ((long) z & 0xFFFFFFFFL);
	}

	/**
	 * The bounds are block edges. The checks in enforce and containsPosition are strict, so points
	 * exactly on an edge are outside.
	 */
	private static final class Rectangle {
		private final double minX;
		private final double minZ;
		private final double maxX;
		private final double maxZ;
		private final double displayY;

		private Rectangle(double minX, double minZ, double maxX, double maxZ, double displayY) {
			this.minX = minX;
			this.minZ = minZ;
			this.maxX = maxX;
			this.maxZ = maxZ;
			this.displayY = displayY;
		}

		/**
		 * Compares the bounds only and ignores displayY.
		 */
		private boolean same(Rectangle other) {
			return minX == other.minX && minZ == other.minZ && maxX == other.maxX && maxZ == other.maxZ;
		}
	}

	/**
	 * enforce changes the two countdowns in place. The rectangle list is replaced only when a
	 * rescan builds a whole new cache.
	 */
	private static final class Cache {
		private int ticksUntilScan;
		private int visualTicks;
		private final List<Rectangle> rectangles;

		private Cache(int ticksUntilScan, int visualTicks, List<Rectangle> rectangles) {
			this.ticksUntilScan = ticksUntilScan;
			this.visualTicks = visualTicks;
			this.rectangles = rectangles;
		}
	}
}
