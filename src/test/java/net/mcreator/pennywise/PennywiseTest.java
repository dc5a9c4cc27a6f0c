/*
 * Checks Pennywise's stage, rolled from the target's insanity, and what each stage does, along
 * with hurt rules, anti-pillar clones, target lock and vanish effects. game is static so the
 * static helpers can reach it. stage respawns at a z offset until a wanted stage rolls, and flee
 * holds the player at a fixed offset every tick.
 */
package net.mcreator.pennywise;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.mcreator.pennywise.entity.*;
import net.mcreator.pennywise.entity.PennywiseEntity.Stage;
import net.mcreator.pennywise.init.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class PennywiseTest {
	static Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	static ServerPlayer p() {
		return game.player();
	}

	static double ins() {
		return InsanityTest.insanity(p());
	}

	static PennywiseEntity spawn(double dx, double dz) {
		PennywiseEntity e = PennywiseModEntities.PENNYWISE.get().create(game.level);
		e.moveTo(p().getX() + dx, 64, p().getZ() + dz, 0, 0);
		game.level.addFreshEntity(e);
		return e;
	}

	/**
	 * Discards every Pennywise first so only the returned one acts. Each of up to 40 tries ticks
	 * once so the stage is rolled before it is read.
	 */
	static PennywiseEntity stage(double dz, Stage s) {
		all(PennywiseEntity.class).forEach(Entity::discard);
		for (int i = 0; i < 40; i++) {
			PennywiseEntity e = spawn(0, dz);
			game.tick(1);
			if (e.getStage() == s)
				return e;
			e.discard();
		}
		return fail();
	}

	static <T extends Entity> List<T> all(Class<T> c) {
		return game.level.getEntitiesOfClass(c, new AABB(-999, -64, -999, 999, 320, 999));
	}

	static boolean heard(String s) {
		return game.level.playedSounds.stream().anyMatch(x -> x.sound().getLocation().getPath().equals(s));
	}

	static long blood() {
		return game.level.sentParticles.stream().filter(s -> s.type() == PennywiseModParticleTypes.ILLUSION_BLOOD.get()).count();
	}

	/**
	 * Teleports the player to the entity's x and its z plus dz before each tick, so the gap stays
	 * fixed however it moves.
	 */
	static void flee(PennywiseEntity e, double dz, int n) {
		for (int i = 0; i < n; i++) {
			p().teleportTo(e.getX(), 64, e.getZ() + dz);
			game.tick(1);
		}
	}

	static void put(Block b, int x, int y, int z) {
		game.level.setBlock(new BlockPos(x, y, z), b.defaultBlockState(), 3);
	}

	@Test // 10 stage from the target's insanity, re-rolled on its cooldown
	void stages() {
		// Spawned at 10 it rolls stalk. Raising insanity to 100 leaves it in stalk for 390 ticks,
		// and within 420 more it re-rolls to angry or horror.
		game.command("setinsanity 10");
		PennywiseEntity e = spawn(0, -20);
		game.tick(1);
		game.command("setinsanity 100");
		game.tick(390);
		assertTrue(e.isStalkStage());
		for (int i = 0; i < 420 && e.isStalkStage(); i++)
			game.tick(1);
		assertTrue(e.isAngryStage() || e.isHorrorStage());
	}

	@Test // stage table: 10 stalk; 40 horror or stalk; 70 mostly attack; 100 mostly angry, never attack
	void stageTable() {
		int[] lv = {10, 40, 70, 100};
		// Counts 200 spawns per level by stage ordinal. The asserts read ordinals 0 to 3 as stalk,
		// horror, attack and angry.
		int[][] c = new int[4][4];
		for (int l = 0; l < 4; l++) {
			game.command("setinsanity " + lv[l]);
			List<PennywiseEntity> es = new ArrayList<>();
			for (int i = 0; i < 200; i++)
				es.add(spawn(0, -20));
			game.tick(1);
			for (PennywiseEntity e : es) {
				c[l][e.getStage().ordinal()]++;
				e.discard();
			}
		}
		// At 10 every spawn is stalk. At 40 horror beats stalk, with no attack or angry. At 70
		// attack beats horror, which beats stalk, with no angry. At 100 angry beats horror, with
		// no stalk or attack.
		assertArrayEquals(new int[] {200, 0, 0, 0}, c[0]);
		assertTrue(c[1][1] > c[1][0] && c[1][0] > 0 && c[1][2] + c[1][3] == 0);
		assertTrue(c[2][2] > c[2][1] && c[2][1] > c[2][0] && c[2][3] == 0);
		assertTrue(c[3][3] > c[3][1] && c[3][1] > 0 && c[3][0] + c[3][2] == 0);
	}

	@Test // 11 stalk: keeps 7-10 off; watched 60 ticks: vanishes +2; seen within 3.5: vanishes +1
	void stalk() {
		game.command("setinsanity 10");
		PennywiseEntity e = spawn(0, -20);
		game.tick(80);
		// After 80 ticks it keeps 7 to 10.3 blocks away. Once faced (yaw 180 looks toward -z) it
		// lasts 59 ticks and vanishes on the 60th, adding 2 insanity and 4 balloons.
		double d = e.distanceTo(p());
		assertTrue(d >= 7 && d <= 10.3, "" + d);
		p().setYRot(180);
		game.tick(59);
		assertFalse(e.isRemoved());
		game.tick(1);
		assertTrue(e.isRemoved() && ins() == 12 && all(BalloonEntity.class).size() == 4);
		// Spawned 3 blocks away, it vanishes on the first tick and adds 1.
		e = spawn(0, -3);
		game.tick(1);
		assertTrue(e.isRemoved() && ins() == 13);
	}

	@Test // 12 horror: scare +5, sprint +3, wave +1 with angry flash; hit during horror: vanishes, not below 20
	void horror() {
		Set<Integer> seen = new HashSet<>();
		// Each round resets insanity to 40 and faces a Pennywise 10 blocks toward +z. It ticks
		// until the Pennywise vanishes or insanity changes, and the rise names the event. Rounds
		// repeat, up to 60, until 1, 3 and 5 have all been seen.
		for (int k = 0; k < 60 && !seen.containsAll(List.of(1, 3, 5)); k++) {
			game.command("setinsanity 40");
			p().setYRot(0);
			p().setXRot(0);
			game.level.playedSounds.clear();
			all(PennywiseEntity.class).forEach(Entity::discard);
			PennywiseEntity e = spawn(0, 10);
			for (int t = 0; t < 250 && !e.isRemoved() && ins() == 40; t++)
				game.tick(1);
			int d = (int) ins() - 40;
			seen.add(d);
			// The +5 scare screams, slows the player at amplifier 255, comes within 2 blocks in
			// front and tilts the view down past 10 degrees. Hitting it from 22 removes it and
			// leaves insanity at 20.
			if (d == 5) {
				assertTrue(heard("pennywise_scream") && p().getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier() == 255);
				assertTrue(e.distanceTo(p()) < 2 && e.getZ() > p().getZ() && p().getXRot() > 10);
				game.command("setinsanity 22");
				p().attack(e);
				assertTrue(e.isRemoved() && ins() == 20);
			}
			if (d == 3)
				assertTrue(heard("pennywise_run"));
			if (d == 1) {
				assertTrue(heard("pennywise_ability"));
				for (int t = 0; t < 10 && !e.isWaveAngryTexture(); t++)
					game.tick(1);
				assertTrue(e.isWaveAngryTexture());
			}
			// Lets a leftover Pennywise finish, up to 40 ticks, before the next round.
			for (int t = 0; t < 40 && !e.isRemoved(); t++)
				game.tick(1);
		}
		assertTrue(seen.containsAll(List.of(1, 3, 5)));
	}

	@Test // 13 attack: watched 60 ticks teleports behind, chases, hits; angry: speed, regeneration, run sound; ends after 60 s at <=80
	void attackAndAngry() {
		game.command("setinsanity 70");
		PennywiseEntity e = stage(-10, Stage.ATTACK);
		p().setYRot(180);
		// The player faces it from 10 blocks toward +z for 60 ticks. It must then be on the far
		// side, with the teleport sound and 4 balloons, and deal damage within 15 ticks.
		flee(e, 10, 60);
		assertTrue(e.getZ() > p().getZ() && heard("pennywise_teleport") && all(BalloonEntity.class).size() == 4);
		game.tick(15);
		assertTrue(p().getHealth() < 20);
		game.command("setinsanity 100");
		game.level.playedSounds.clear();
		p().setYRot(0);
		e = stage(-15, Stage.ANGRY);
		// On its first tick the angry one has speed and regeneration and plays the run sound.
		game.tick(1);
		assertTrue(e.hasEffect(MobEffects.MOVEMENT_SPEED) && e.hasEffect(MobEffects.REGENERATION) && heard("pennywise_run"));
		// At insanity 20, held 15 blocks off, it survives 1188 ticks and is gone within 12 more.
		game.command("setinsanity 20");
		flee(e, 15, 1188);
		assertFalse(e.isRemoved());
		flee(e, 15, 12);
		assertTrue(e.isRemoved());
	}

	@Test // 14 angry hit at <=4 health: Dead Lights instead of damage; inside a meteor shard barrier he vanishes instead
	void deadLightsFromPennywise() {
		game.command("setinsanity 100");
		p().setHealth(4);
		PennywiseEntity e = stage(-10, Stage.ANGRY);
		for (int[] s : new int[][] {{-3, 0}, {3, 0}, {-3, 3}, {3, 3}})
			put(PennywiseModBlocks.METEOR_SHARD.get(), s[0], 64, s[1]);
		for (int t = 0; t < 60 && !e.isRemoved(); t++)
			game.tick(1);
		assertTrue(e.isRemoved() && !p().hasEffect(PennywiseModMobEffects.DEAD_LIGHTS));
		p().teleportTo(100.5, 64, 0.5);
		game.command("setinsanity 100");
		e = stage(-10, Stage.ANGRY);
		for (int t = 0; t < 60 && !p().hasEffect(PennywiseModMobEffects.DEAD_LIGHTS); t++)
			game.tick(1);
		assertTrue(p().hasEffect(PennywiseModMobEffects.DEAD_LIGHTS) && p().getHealth() == 4);
		game.tick(20);
		assertTrue(e.isRemoved());
	}

	@Test // 15 hurt: immune to fall, cactus, drowning; 12% of hits: 3 clones, teleport near the target, invisible 30 ticks
	void hurt() {
		game.command("setinsanity 70");
		PennywiseEntity e = stage(-20, Stage.ATTACK);
		// Fall, cactus and drowning damage are all refused, and health stays at 65.
		assertFalse(e.hurt(e.damageSources().fall(), 5) || e.hurt(e.damageSources().cactus(), 5) || e.hurt(e.damageSources().drown(), 5));
		assertEquals(65, e.getHealth());
		// Attacks a fresh attack-stage Pennywise each try, up to 100, until a hit makes clones. It
		// must make exactly 3, turn invisible within 8.5 blocks of the player, and stay invisible
		// for exactly 30 ticks.
		for (int k = 0; k < 100 && all(PennywiseCloneEntity.class).isEmpty(); k++) {
			if (k > 0)
				e = stage(-20, Stage.ATTACK);
			p().attack(e);
		}
		assertEquals(3, all(PennywiseCloneEntity.class).size());
		assertTrue(e.isInvisible() && e.distanceTo(p()) < 8.5);
		game.tick(29);
		assertTrue(e.isInvisible());
		game.tick(1);
		assertFalse(e.isInvisible());
	}

	@Test // 16 anti-pillar: 3+ blocks up on a column gets a push clone behind
	void antiPillar() {
		game.command("setinsanity 70");
		stage(-4, Stage.ATTACK);
		// Standing on two stone blocks brings no push clone in 5 ticks. On a third block, one
		// appears within 10 ticks, under 0.5 from the player on the lower-z side.
		put(Blocks.STONE, 0, 64, 0);
		put(Blocks.STONE, 0, 65, 0);
		p().teleportTo(0.5, 66, 0.5);
		game.tick(5);
		assertTrue(all(PennywisePushCloneEntity.class).isEmpty());
		put(Blocks.STONE, 0, 66, 0);
		p().teleportTo(0.5, 67, 0.5);
		for (int t = 0; t < 10 && all(PennywisePushCloneEntity.class).isEmpty(); t++)
			game.tick(1);
		PennywisePushCloneEntity c = all(PennywisePushCloneEntity.class).get(0);
		assertTrue(c.distanceTo(p()) < 0.5 && c.getZ() < p().getZ());
	}

	@Test // 17 target lock: keeps its player, drops a creative or dead one, returns from over 64 blocks
	void targetLock() {
		game.command("setinsanity 70");
		PennywiseEntity e = stage(-8, Stage.ATTACK);
		Mob z = EntityType.ZOMBIE.create(game.level);
		// A zombie hitting it from 2 blocks away must not take its target.
		z.moveTo(e.getX() + 2, 64, e.getZ(), 0, 0);
		z.doHurtTarget(e);
		game.tick(1);
		assertSame(p(), e.getTarget());
		// Teleported 100 blocks away, the player is rejoined within a tick at 11 to 21 blocks.
		// Creative mode drops the target, survival restores it, and death drops it again.
		p().teleportTo(100.5, 64, 0.5);
		game.tick(1);
		double d = e.distanceTo(p());
		assertTrue(d > 11 && d < 21, "" + d);
		p().setGameMode(GameType.CREATIVE);
		game.tick(1);
		assertNull(e.getTarget());
		p().setGameMode(GameType.SURVIVAL);
		game.tick(1);
		assertSame(p(), e.getTarget());
		p().kill();
		game.tick(1);
		assertNull(e.getTarget());
	}

	@Test // 18 vanish: balloons, teleport sound, blood sent over the next ticks
	void vanishEffects() {
		// Spawned 3 blocks away, it vanishes on its first tick with the teleport sound and 4
		// balloons. Blood keeps being sent over the next 5 ticks and stops before 10.
		PennywiseEntity e = spawn(0, 3);
		game.tick(1);
		assertTrue(e.isRemoved() && heard("pennywise_teleport"));
		assertEquals(4, game.level.getEntitiesOfClass(BalloonEntity.class, e.getBoundingBox().inflate(1)).size());
		long b = blood();
		game.tick(5);
		long b2 = blood();
		game.tick(5);
		assertTrue(b > 0 && b2 > b && blood() == b2);
	}
}
