/*
 * Checks the mod's own mobs on the server. Balloons float and pop on a hit or at 200 ticks. A
 * demon baby targets the nearer of two players. Clones hit and burst into balloons. A push clone
 * shoves a player off a pillar and then removes itself.
 */
package net.mcreator.pennywise;

import static net.mcreator.pennywise.init.PennywiseModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.pennywise.entity.*;
import net.mcreator.pennywise.init.*;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.*;

class EntitiesTest {
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	<T extends Entity> T spawn(DeferredHolder<EntityType<?>, EntityType<T>> type, int x, int z) {
		return type.get().spawn(game.level, new BlockPos(x, 64, z), MobSpawnType.MOB_SUMMONED);
	}

	/**
	 * Counts balloons in the entity's box grown by 2 on every side.
	 */
	int balloonsAround(Entity entity) {
		return game.level.getEntitiesOfClass(BalloonEntity.class, entity.getBoundingBox().inflate(2)).size();
	}

	@Test // 25 balloon
	void balloon() {
		BalloonEntity hit = spawn(BALLOON, 4, 0), left = spawn(BALLOON, -4, 0);
		game.tick(20);
		// After 20 ticks the balloon has floated above 64.5, and hitting it pops it with exactly
		// one pop sound and one confetti burst.
		assertTrue(hit.getY() > 64.5);
		game.player().attack(hit);
		assertTrue(hit.isRemoved());
		assertEquals(1, game.level.playedSounds.stream().filter(s -> s.sound() == PennywiseModSounds.BALLOON_POP.get()).count());
		assertEquals(1, game.level.sentParticles.stream().filter(p -> p.type() == PennywiseModParticleTypes.CONFETTI.get()).count());
		// Ticks exactly to tickCount 200, so the left balloon must be gone on that tick, and its
		// pop gives the second pop sound.
		game.tick(200 - left.tickCount);
		assertTrue(left.isRemoved());
		assertEquals(200, left.tickCount);
		assertEquals(2, game.level.playedSounds.stream().filter(s -> s.sound() == PennywiseModSounds.BALLOON_POP.get()).count());
	}

	@Test // 26 demon baby
	void demonBaby() {
		// The second player stands at x -8.5, farther from the baby at x 6. Within 200 ticks only
		// the nearer player may take damage.
		ServerPlayer player = game.player(), far = new ServerPlayer(game.server, game.level, "Far");
		far.moveTo(-8.5, 64, 0.5, 0, 0);
		game.server.getPlayerList().placeNewPlayer(far);
		DemonBabyEntity baby = spawn(DEMON_BABY, 6, 0);
		for (int i = 0; i < 200 && player.getHealth() == 20; i++)
			game.tick(1);
		assertSame(player, baby.getTarget());
		assertTrue(player.getHealth() < 20);
		assertEquals(20, far.getHealth());
	}

	@Test // 27 clone
	void pennywiseClone() {
		ServerPlayer player = game.player();
		PennywiseCloneEntity chaser = spawn(PENNYWISE_CLONE, 6, 0), idle = spawn(PENNYWISE_CLONE, -20, 0);
		chaser.setTarget(player);
		for (int i = 0; i < 100 && player.getHealth() == 20; i++)
			game.tick(1);
		assertTrue(player.getHealth() < 20);
		player.attack(chaser);
		assertTrue(chaser.isRemoved());
		// A hit removes the chaser and leaves 3 balloons. The idle clone expires at tickCount 200
		// and also leaves 3.
		assertEquals(3, balloonsAround(chaser));
		game.tick(200 - idle.tickCount);
		assertTrue(idle.isRemoved());
		assertEquals(200, idle.tickCount);
		assertEquals(3, balloonsAround(idle));
	}

	@Test // 28 push clone
	void pushClone() {
		// Builds a three-block stone pillar and stands the player on it at y 67, yaw 90. The clone
		// starts 0.2 east of the player and targets them.
		for (int y = 64; y < 67; y++)
			game.level.setBlock(new BlockPos(0, y, 0), Blocks.STONE.defaultBlockState(), 3);
		ServerPlayer player = game.player();
		player.connection.teleport(0.5, 67, 0.5, 90, 0);
		game.tick(2);
		PennywisePushCloneEntity clone = PENNYWISE_PUSH_CLONE.get().create(game.level);
		clone.moveTo(0.7, 67, 0.5, 90, 0);
		clone.setTarget(player);
		game.level.addFreshEntity(clone);
		game.tick(30);
		// Within 30 ticks the player is pushed toward negative x and falls below 66 with z
		// unchanged. The clone is gone at tickCount 20.
		assertTrue(player.getX() < -0.5 && player.getY() < 66, player.position().toString());
		assertEquals(0.5, player.getZ(), 0.01);
		assertTrue(clone.isRemoved());
		assertEquals(20, clone.tickCount);
	}
}
