// Stand-in for Minecraft's Minecraft: the client of the integrated server.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.*;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.*;

public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final ParticleEngine particleEngine;
	public final ClientLevel level;
	public final LocalPlayer player;
	private final MinecraftServer server;
	private final EntityRenderDispatcher entityRenderDispatcher;
	private int particlesSeen;

	/**
	 * Unlike the real client, this one is bound to a given server and player and posts the layer,
	 * renderer and particle-provider registration events itself, in that order.
	 */
	public Minecraft(MinecraftServer server, UUID playerId) {
		instance = this;
		this.server = server;
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		ModLoader.postEvent(layers);
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		ModLoader.postEvent(renderers);
		entityRenderDispatcher = new EntityRenderDispatcher(renderers.getProviders(), new EntityModelSet(layers.getDefinitions()));
		level = new ClientLevel(this, server.overworld());
		particleEngine = new ParticleEngine(level, new TextureManager());
		ModLoader.postEvent(new RegisterParticleProvidersEvent(particleEngine));
		player = new LocalPlayer(this, level, playerId);
		level.addFreshEntity(player);
	}

	public static Minecraft getInstance() { return instance; }
	public MinecraftServer getSingleplayerServer() { return server; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

	/**
	 * Replays each particle the server level recorded since the last tick straight into the client
	 * level, with no packets or rendering.
	 */
	public void tick() {
		level.tickEntities();
		List<ServerLevel.SentParticles> sent = server.overworld().sentParticles;
		RandomSource r = level.getRandom();
		for (; particlesSeen < sent.size(); particlesSeen++) {
			ServerLevel.SentParticles p = sent.get(particlesSeen);
			double s = p.speed();
			if (p.count() == 0)
				level.addParticle(p.type(), p.x(), p.y(), p.z(), s * p.dx(), s * p.dy(), s * p.dz());
			for (int i = 0; i < p.count(); i++)
				level.addParticle(p.type(), p.x() + r.nextGaussian() * p.dx(), p.y() + r.nextGaussian() * p.dy(), p.z() + r.nextGaussian() * p.dz(), r.nextGaussian() * s, r.nextGaussian() * s, r.nextGaussian() * s);
		}
		particleEngine.tick();
	}
}
