/*
 * Checks client rendering. Server spawns are read back from the client level after a tick, drawn
 * through the entity render dispatcher, and matched by render type and texture. Particles are
 * drawn into a recording vertex consumer to read height, alpha and lightmap values across engine
 * ticks.
 */
package net.mcreator.pennywise;

import static net.mcreator.pennywise.init.PennywiseModEntities.*;
import static net.mcreator.pennywise.init.PennywiseModParticleTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.mcreator.pennywise.entity.*;
import net.minecraft.client.Camera;
import net.minecraft.client.main.Main;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import org.junit.jupiter.api.*;

class ClientTest {
	/**
	 * Render type name prefixes that are joined with a texture path to form the keys assertRenders
	 * compares.
	 */
	static final String BODY = "entity_cutout_no_cull ", GLOW = "eyes ";
	Main game;

	@BeforeEach
	void boot() {
		game = Main.boot();
	}

	/**
	 * Ticks once so the entity reaches the client, then finds the client copy by matching id
	 * inside the server copy's box. get(0) throws if it has not arrived.
	 */
	Entity mirrored(EntityType<?> type, int x) {
		Entity server = type.spawn(game.level, new BlockPos(x, 64, -8), MobSpawnType.MOB_SUMMONED);
		game.tick(1);
		return game.minecraft.level.getEntitiesOfClass(Entity.class, server.getBoundingBox(), e -> e.getId() == server.getId()).get(0);
	}

	/**
	 * Renders at full-bright light and keys each buffer by render type name plus the texture path
	 * with textures/entities/ removed, so "eyes itglow.png" is an eyes layer. The key set must
	 * match exactly, and every layer must have vertices.
	 */
	void assertRenders(Entity entity, String... textures) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		game.minecraft.getEntityRenderDispatcher().render(entity, 0, 0, 0, 0, 1, new PoseStack(), buffers, 0xF000F0);
		Map<String, Integer> drawn = new HashMap<>();
		buffers.vertexCounts().forEach((type, count) -> drawn.put(type.name() + " " + type.texture().getPath().replace("textures/entities/", ""), count));
		assertEquals(Set.of(textures), drawn.keySet());
		drawn.values().forEach(count -> assertTrue(count > 0));
	}

	static double[] record(Particle particle) {
		// Slots hold the lowest vertex y, the lowest alpha and the last lightmap u and v. The
		// starting values 1e9 and 255 let any drawn vertex lower the first two.
		double[] seen = {1e9, 255, 0, 0};
		particle.render(new VertexConsumer() {
			public VertexConsumer addVertex(float x, float y, float z) {
				seen[0] = Math.min(seen[0], y);
				return this;
			}

			public VertexConsumer setColor(int r, int g, int b, int a) {
				seen[1] = Math.min(seen[1], a);
				return this;
			}

			public VertexConsumer setUv(float u, float v) {
				return this;
			}

			public VertexConsumer setUv1(int u, int v) {
				return this;
			}

			public VertexConsumer setUv2(int u, int v) {
				seen[2] = u;
				seen[3] = v;
				return this;
			}

			public VertexConsumer setNormal(float x, float y, float z) {
				return this;
			}
		}, new Camera(), 1);
		return seen;
	}

	@Test // 29 renderers
	void renderers() {
		assertRenders(mirrored(BALLOON.get(), -6), BODY + "balloon.png");
		assertRenders(mirrored(DEMON_BABY.get(), -3), BODY + "demon_baby.png");
		assertRenders(mirrored(PENNYWISE_CLONE.get(), 3), BODY + "it.png");
		assertRenders(mirrored(PENNYWISE_PUSH_CLONE.get(), 6), BODY + "itangry.png", GLOW + "itangryglow.png");
		PennywiseEntity calm = (PennywiseEntity) mirrored(PENNYWISE.get(), 0);
		assertTrue(calm.animationState0.isStarted());
		assertRenders(calm, BODY + "it.png", GLOW + "itglow.png");
		game.command("setinsanity 100");
		PennywiseEntity angry = null;
		// Up to 30 spawns at rising x until one rolls angry at insanity 100. Its animation state 4
		// must run and state 0 must not.
		for (int i = 0; i < 30 && (angry == null || !angry.isAngryStage()); i++)
			angry = (PennywiseEntity) mirrored(PENNYWISE.get(), 9 + i);
		assertTrue(angry.animationState4.isStarted() && !angry.animationState0.isStarted());
		assertRenders(angry, BODY + "itangry.png", GLOW + "itangryglow.png");
	}

	@Test // 30 particles
	void particles() {
		ParticleEngine engine = game.minecraft.particleEngine;
		Particle blood = engine.createParticle(ILLUSION_BLOOD.get(), 0.5, 66, 0.5, 0, 0, 0);
		double[] before = record(blood);
		engine.tick();
		double[] after = record(blood);
		// After one tick the blood particle's lowest vertex is higher, and both lightmap
		// coordinates are 240.
		assertTrue(after[0] > before[0]);
		assertEquals(240, after[2]);
		assertEquals(240, after[3]);
		Particle confetti = engine.createParticle(CONFETTI.get(), 0.5, 66, 0.5, 0, 0, 0);
		engine.render(new Camera(), 0);
		// With blood and confetti alive, rendering fills two buffers, and both have vertices.
		assertEquals(2, engine.getRendered().size());
		engine.getRendered().values().forEach(buffer -> assertTrue(buffer.vertexCount() > 0));
		for (int i = 0; i < 120; i++)
			engine.tick();
		// After 120 ticks, confetti rests with its lowest vertex at y 64 within 0.011 and full
		// alpha. Within 150 more ticks it fades below 64 alpha and leaves the engine.
		assertEquals(64, record(confetti)[0], 0.011);
		assertEquals(255, record(confetti)[1]);
		double faded = 255;
		for (int i = 0; i < 150 && confetti.isAlive(); i++) {
			engine.tick();
			if (confetti.isAlive())
				faded = Math.min(faded, record(confetti)[1]);
		}
		assertFalse(engine.getParticles().contains(confetti));
		assertTrue(faded < 64);
	}
}
