/*
 * Checks the Dead Lights effect on the player. run discards every Pennywise within 200 blocks
 * after each tick, so only the effect acts on the player. give applies a 1200-tick instance. The
 * tests follow the hover, the insanity swing, the blocked actions, death at the effect's end, and
 * how damage and respawn clear it.
 */
package net.mcreator.pennywise;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.pennywise.entity.*;
import net.mcreator.pennywise.init.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import org.junit.jupiter.api.*;

class DeadLightsTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	double ins() {
		return InsanityTest.insanity(game.player());
	}

	void run(int n) {
		for (int i = 0; i < n; i++) {
			game.tick(1);
			game.level.getEntitiesOfClass(PennywiseEntity.class, game.player().getBoundingBox().inflate(200)).forEach(Entity::discard);
		}
	}

	ServerPlayer give() {
		ServerPlayer p = game.player();
		// Amplifier 0 for 1200 ticks, not ambient, with visible particles and an icon.
		p.addEffect(new MobEffectInstance(PennywiseModMobEffects.DEAD_LIGHTS, 1200, 0, false, true, true));
		return p;
	}

	@Test // 9 Dead Lights: hover, blindness, insanity swing, no attack or breaking, input locked, balloon and death after 60 s
	void deadLights() {
		ServerPlayer p = give();
		// Holding forward must not move the player, so x and z stay at 0.5.
		game.minecraft.options.keyUp.setDown(true);
		run(100);
		double lo = 100, hi = 0, ylo = 99, yhi = 0;
		// Over 45 ticks after the first 100, insanity must reach both 0 and 100, and y must stay
		// above 64.5 with a peak between 65.85 and 66.55.
		for (int i = 0; i < 45; i++) {
			run(1);
			lo = Math.min(lo, ins());
			hi = Math.max(hi, ins());
			ylo = Math.min(ylo, p.getY());
			yhi = Math.max(yhi, p.getY());
		}
		assertTrue(lo == 0 && hi == 100 && ylo > 64.5 && yhi > 65.85 && yhi < 66.55, ylo + " " + yhi);
		assertTrue(p.getX() == 0.5 && p.getZ() == 0.5 && p.hasEffect(MobEffects.BLINDNESS));
		BalloonEntity b = PennywiseModEntities.BALLOON.get().create(game.level);
		b.moveTo(2, 64, 2, 0, 0);
		game.level.addFreshEntity(b);
		p.attack(b);
		BlockPos g = new BlockPos(0, 63, 0);
		// The attack must not pop the balloon, and the block under the player must not break.
		assertFalse(b.isRemoved() || p.gameMode.destroyBlock(g) || game.level.getBlockState(g).isAir());
		// After 1180 ticks the player is still alive. Within 40 more the player dies, and one
		// balloon is left at the body.
		run(1035);
		assertTrue(p.isAlive());
		for (int i = 0; i < 40 && p.isAlive(); i++)
			run(1);
		assertFalse(p.isAlive());
		assertEquals(1, game.level.getEntitiesOfClass(BalloonEntity.class, p.getBoundingBox()).size());
	}

	@Test // 9 damage ends Dead Lights; respawn clears insanity
	void damageAndRespawn() {
		ServerPlayer p = give();
		run(60);
		// A zombie hit ends the effect and its blindness and resets insanity to 0. Forty ticks
		// later the player is back at y 64.
		EntityType.ZOMBIE.create(game.level).doHurtTarget(p);
		assertFalse(p.hasEffect(PennywiseModMobEffects.DEAD_LIGHTS) || p.hasEffect(MobEffects.BLINDNESS));
		assertEquals(0, ins());
		run(40);
		assertEquals(64, p.getY(), 0.01);
		game.command("setinsanity 50");
		p.kill();
		// Respawning after death with insanity 50 must reset it to 0.
		game.server.getPlayerList().respawn(p, false, Entity.RemovalReason.KILLED);
		assertEquals(0, ins());
	}
}
