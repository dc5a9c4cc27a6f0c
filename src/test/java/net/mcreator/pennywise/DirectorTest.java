/*
 * Checks the server managers for possession, ambient scares, the event director, Pennywise
 * appearance and the sleep illusion. Helpers spawn at y 64, count entities in a 400 by 400 box,
 * read insanity, detect blood particles and aim the player at an entity. possessionEnds and
 * ambientRules boot again to reach a new world.
 */
package net.mcreator.pennywise;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.pennywise.entity.*;
import net.mcreator.pennywise.init.*;
import net.mcreator.pennywise.procedures.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class DirectorTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	ServerPlayer creative() {
		ServerPlayer p = game.player();
		p.setGameMode(GameType.CREATIVE);
		return p;
	}

	<T extends Entity> T spawn(EntityType<T> type, int x, int z) {
		return type.spawn(game.level, new BlockPos(x, 64, z), MobSpawnType.MOB_SUMMONED);
	}

	<T extends Entity> int count(Class<T> type) {
		return game.level.getEntitiesOfClass(type, new AABB(-200, -64, -200, 200, 320, 200)).size();
	}

	double ins() {
		return InsanityTest.insanity(game.player());
	}

	boolean blood() {
		return game.level.sentParticles.stream().anyMatch(s -> s.type() == PennywiseModParticleTypes.ILLUSION_BLOOD.get());
	}

	/**
	 * atan2(z, x) measures from +x, and subtracting 90 puts 0 at +z. So (0, 0, 1) gives 0 degrees
	 * and (1, 0, 0) gives -90.
	 */
	static float yaw(Vec3 d) {
		return (float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90;
	}

	/**
	 * Aims at 65 percent of the entity's height from the eye. Pitch is negated because it is
	 * positive when looking down.
	 */
	static void look(Player p, Entity e) {
		Vec3 d = e.position().add(0, e.getBbHeight() * 0.65, 0).subtract(p.getEyePosition());
		p.setYRot(yaw(d));
		p.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.hypot(d.x, d.z))));
	}

	@Test // 20 possession
	void possession() {
		ServerPlayer p = creative();
		Zombie z = spawn(EntityType.ZOMBIE, 8, 0);
		// Within 20 ticks the possessed zombie must close to under 6 blocks, with its head turned
		// to the player within 2 degrees.
		assertTrue(PennywisePossessionManager.tryPossess(p));
		game.tick(20);
		assertTrue(z.distanceTo(p) < 6);
		assertEquals(0, Mth.wrapDegrees(z.yHeadRot - yaw(p.position().subtract(z.position()))), 2);
		int t = 0;
		// Looking at it every tick must raise insanity to 1 after about 120 ticks, give or take 2,
		// and send blood particles.
		for (; t < 200 && ins() == 0; t++) {
			look(p, z);
			game.tick(1);
		}
		assertEquals(120, t, 2);
		assertEquals(1, ins());
		assertTrue(blood());
	}

	@Test // possession ends: hit, beyond 40 blocks, server stop, after 18 s
	void possessionEnds() {
		// Case 0 is a hit, 1 a teleport 60 blocks away, 2 a server stop, and 3 a new world plus
		// 350 ticks. Possessing clears the zombie's target. Case 0 ends with the zombie gone and
		// balloons where it stood; the others must give the player back as target within 15 ticks.
		for (int c = 0; c < 4; c++) {
			if (c == 3)
				game = Main.boot();
			ServerPlayer p = creative();
			Zombie z = spawn(EntityType.ZOMBIE, 8, 0);
			z.setTarget(p);
			assertTrue(PennywisePossessionManager.tryPossess(p));
			assertNull(z.getTarget());
			if (c == 0) {
				game.tick(20);
				p.attack(z);
				game.tick(1);
				assertTrue(z.isRemoved() && count(BalloonEntity.class) > 0);
				assertTrue(game.level.getEntitiesOfClass(BalloonEntity.class, z.getBoundingBox().inflate(1)).size() > 0, "balloons where it vanished");
				continue;
			}
			if (c == 1)
				p.connection.teleport(60.5, 64, 0.5, 0, 0);
			if (c == 2)
				game.server.stopServer();
			if (c == 3) {
				game.tick(350);
				assertNull(z.getTarget());
			}
			game.tick(15);
			assertSame(p, z.getTarget());
			z.discard();
			// Moves the player back to spawn for the next case.
			p.connection.teleport(0.5, 64, 0.5, 0, 0);
		}
	}

	@Test // 21 ambient scares
	void ambientScare() {
		ServerPlayer p = game.player();
		// Remembers the sound count so the scare's sound is the entry at index n.
		int n = game.level.playedSounds.size();
		assertTrue(PennywiseAmbientScares.trigger(p));
		var s = game.level.playedSounds.get(n);
		double d = Math.hypot(s.x() - p.getX(), s.z() - p.getZ());
		// The sound plays 2.5 to 4 blocks away and over 2.4 blocks toward lower z. After turning
		// to yaw 90 and waiting 60 ticks, insanity must reach 2.
		assertTrue(d >= 2.5 && d <= 4 && s.z() < p.getZ() - 2.4);
		p.setYRot(90);
		game.tick(60);
		assertEquals(2, ins());
	}

	@Test // ambient scares: none near a Pennywise; state cleared when the server stops
	void ambientRules() {
		PennywiseEntity pw = spawn(PennywiseModEntities.PENNYWISE.get(), 40, 0);
		int n = game.level.playedSounds.size();
		// A Pennywise 40 blocks away prevents a scare, and no sound plays. Once it is discarded a
		// scare fires, and it fires again after a reboot.
		assertFalse(PennywiseAmbientScares.trigger(game.player()));
		assertEquals(n, game.level.playedSounds.size());
		pw.discard();
		assertTrue(PennywiseAmbientScares.trigger(game.player()));
		game = Main.boot();
		assertTrue(PennywiseAmbientScares.trigger(game.player()));
	}

	@Test // 22 event director: focus and events by server ticks
	void director() {
		ServerPlayer p = game.player();
		PennywiseEntity pw = spawn(PennywiseModEntities.PENNYWISE.get(), 100, 0);
		game.tick(1);
		// A Pennywise 100 blocks away must take the player as target after one tick.
		assertSame(p, pw.getTarget());
		pw.discard();
		creative();
		Zombie z = spawn(EntityType.ZOMBIE, 8, 0);
		z.setTarget(p);
		boolean done = false;
		// Runs up to 6000 ticks. Any event ends the loop: the zombie losing its target, a
		// Pennywise appearing, or a sound 0.15 above the player's feet.
		for (int t = 0; t < 6000 && !done; t++) {
			game.tick(1);
			done = z.getTarget() == null || count(PennywiseEntity.class) > 0 || game.level.playedSounds.stream().anyMatch(s -> s.y() == p.getY() + 0.15);
		}
		assertTrue(done);
	}

	@Test // 23 appearance
	void appearance() {
		ServerPlayer p = game.player();
		// A stone wall two blocks tall at x -3, spanning z -40..40.
		for (int z = -40; z <= 40; z++)
			for (int y = 64; y < 66; y++)
				game.level.setBlock(new BlockPos(-3, y, z), Blocks.STONE.defaultBlockState(), 3);
		assertTrue(PennywiseSpawnManager.trySpawn(game.server, p));
		PennywiseEntity pw = game.level.getEntitiesOfClass(PennywiseEntity.class, p.getBoundingBox().inflate(40)).get(0);
		double d = Math.hypot(pw.getX() - p.getX(), pw.getZ() - p.getZ());
		// The spawn must land 11 to 31 blocks away beyond the wall, target the player, and be
		// hidden from the player's eye. A second try fails while it exists.
		assertTrue(d > 11 && d < 31 && pw.getX() < -3);
		assertSame(p, pw.getTarget());
		var clip = new ClipContext(p.getEyePosition(), pw.position().add(0, 0.5, 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p);
		assertNotEquals(HitResult.Type.MISS, game.level.clip(clip).getType());
		assertFalse(PennywiseSpawnManager.trySpawn(game.server, p));
		assertEquals(1, count(PennywiseEntity.class));
	}

	/**
	 * Sets day time 0 and ticks, then 13000 and ticks, so each call moves from day to night.
	 */
	void night() {
		game.level.setDayTime(0);
		game.tick(1);
		game.level.setDayTime(13000);
		game.tick(1);
	}

	@Test // 24 sleep illusion
	void sleepIllusion() {
		ServerPlayer p = game.player();
		BlockPos bed = new BlockPos(3, 64, 0);
		boolean woke = false;
		// Tries up to 40 nights. Sleep must hold for 79 ticks, and waking on tick 80 is the
		// illusion, which leaves a demon baby by the bed, the scream, blood and insanity 2.
		for (int i = 0; i < 40 && !woke; i++) {
			night();
			assertTrue(p.startSleepInBed(bed));
			game.tick(79);
			assertTrue(p.isSleeping());
			game.tick(1);
			woke = !p.isSleeping();
			p.stopSleeping();
		}
		assertTrue(woke);
		assertFalse(game.level.getEntitiesOfClass(DemonBabyEntity.class, new AABB(2, 63, -1, 5, 66, 2)).isEmpty());
		assertTrue(game.level.playedSounds.stream().anyMatch(s -> s.sound().getLocation().toString().equals("pennywise:pennywise_scream")));
		assertTrue(blood());
		assertEquals(2, ins());
		// Twenty more attempts without a new night must all stay asleep for 80 ticks.
		for (int i = 0; i < 20; i++) {
			assertTrue(p.startSleepInBed(bed));
			game.tick(80);
			assertTrue(p.isSleeping());
			p.stopSleeping();
		}
	}
}
