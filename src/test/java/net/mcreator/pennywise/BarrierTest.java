/*
 * Checks meteor shard barriers. Four shards at a rectangle's corners mark an area that
 * MeteorShardBarrier.containsPosition decides. Pennywise spawns inside it are pushed out, and
 * insanity decays near it. The static helpers place shards, spawn Pennywise and read insanity
 * through InsanityTest.
 */
package net.mcreator.pennywise;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.pennywise.entity.*;
import net.mcreator.pennywise.init.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.*;

class BarrierTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	/**
	 * Places the first n corners in the order (x1,z1), (x2,z1), (x1,z2), (x2,z2) at y 64, so n of
	 * 3 leaves out (x2,z2). n must be at most 4.
	 */
	static void shards(Main g, int x1, int z1, int x2, int z2, int n) {
		int[][] c = {{x1, z1}, {x2, z1}, {x1, z2}, {x2, z2}};
		for (int i = 0; i < n; i++)
			g.level.setBlock(new BlockPos(c[i][0], 64, c[i][1]), PennywiseModBlocks.METEOR_SHARD.get().defaultBlockState(), 3);
	}

	static PennywiseEntity pennywise(Main g, int x) {
		return PennywiseModEntities.PENNYWISE.get().spawn(g.level, new BlockPos(x, 64, 0), MobSpawnType.MOB_SUMMONED);
	}

	static double ins(Main g) {
		return InsanityTest.insanity(g.player());
	}

	boolean sent(ParticleOptions type) {
		return game.level.sentParticles.stream().anyMatch(s -> s.type() == type);
	}

	boolean in(double x, double z) {
		return MeteorShardBarrier.containsPosition(game.level, x, z);
	}

	@Test // 19 meteor shard barrier
	void barrier() {
		shards(game, -5, -5, 5, 5, 4);
		shards(game, 55, -5, 65, 5, 4);
		// The second barrier spans x 55..65, so far at 63 and near at 3 each start inside one.
		// After one tick each must stand at least one block past its barrier's east edge.
		PennywiseEntity far = pennywise(game, 63), near = pennywise(game, 3);
		game.tick(1);
		assertTrue(far.getX() >= 66 && near.getX() >= 6, "each kept out of the barrier around it");
		far.discard();
		near.discard();
		game.command("setinsanity 70");
		PennywiseEntity p = null;
		// Respawns up to 20 times until one rolls attack or angry at insanity 70, checking each
		// time that it was pushed out. Eighty ticks later the encounter must be gone, with cherry
		// leaf and poof particles and insanity below 70.
		for (int i = 0; i < 20 && (p == null || !p.isAttackStage() && !p.isAngryStage()); i++) {
			if (p != null)
				p.discard();
			p = pennywise(game, 3);
			game.tick(1);
			assertTrue(p.getX() >= 6, "pushed out");
		}
		game.tick(80);
		assertTrue(p.isRemoved(), "encounter aged");
		assertTrue(sent(ParticleTypes.CHERRY_LEAVES) && sent(ParticleTypes.POOF));
		assertTrue(ins(game) < 70);
	}

	@Test // rectangles: all four corners, 2..48 apart, strict edges
	void rectangles() {
		shards(game, -5, -5, 5, 5, 4);
		assertTrue(in(0.5, 0.5) && in(5.5, 5.5));
		// The bounds are such that x or z of -5 and 6 fall outside while 5.5 falls inside.
		assertFalse(in(-5, 0.5) || in(6, 0.5) || in(0.5, -5) || in(0.5, 6) || in(7, 0.5));
		// Three corners make no barrier, corners 1 apart make none, and corners 2 or 48 apart do.
		shards(game, 100, 100, 104, 104, 3);
		assertFalse(in(102, 102));
		shards(game, 200, 200, 201, 201, 4);
		assertFalse(in(200.5, 200.5));
		shards(game, 300, 300, 302, 302, 4);
		assertTrue(in(301.5, 301.5));
		shards(game, 476, 476, 524, 524, 4);
		assertTrue(in(500.5, 500.5));
	}

	@Test // insanity decay: 1 a second, never below 20, also in the next world
	void decay() {
		// The second pass reboots so the rule is checked in a new world. Starting at 22 with a
		// Pennywise outside the barrier, 10 ticks give 21 and 50 more stop at 20.
		for (int w = 0; w < 2; w++) {
			if (w > 0)
				game = Main.boot();
			shards(game, -5, -5, 5, 5, 4);
			game.command("setinsanity 22");
			pennywise(game, 15);
			game.tick(10);
			assertEquals(21, ins(game));
			game.tick(50);
			assertEquals(20, ins(game));
		}
	}
}
