// Stand-in for Minecraft's ParticleEngine: particle providers, sprite sets and live particles.
package net.minecraft.client.particle;

import java.io.*;
import java.util.*;
import java.util.regex.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private final Map<ParticleRenderType, BufferBuilder> rendered = new HashMap<>();
	protected final ClientLevel level;
	private final TextureManager textureManager;

	public ParticleEngine(ClientLevel level, TextureManager textureManager) {
		this.level = level;
		this.textureManager = textureManager;
	}

	/**
	 * The definition is read from the classpath at registration and sprites are picked at random
	 * from its texture list, unlike Minecraft, which loads definitions and atlas sprites on
	 * resource reload.
	 */
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
			String json = new String(in.readAllBytes());
			for (Matcher m = Pattern.compile("\"([^\"]+)\"").matcher(json.substring(json.indexOf("\"textures\"") + 10)); m.find();)
				sprites.add(new TextureAtlasSprite(ResourceLocation.parse(m.group(1))));
			if (sprites.isEmpty())
				throw new IOException("no textures");
		} catch (Exception e) {
			throw new IllegalStateException("Missing or bad particle definition " + path, e);
		}
		providers.put(type, registration.create(random -> sprites.get(random.nextInt(sprites.size()))));
	}

	@SuppressWarnings("unchecked")
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
		Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
		if (particle != null)
			particles.add(particle);
		return particle;
	}

	/**
	 * All particles share one list with no per-type cap on live particles, unlike Minecraft.
	 */
	public void tick() {
		for (Particle particle : List.copyOf(particles))
			particle.tick();
		particles.removeIf(p -> !p.isAlive());
	}

	/**
	 * Only fills one builder per render type and keeps them for getRendered; nothing is drawn,
	 * unlike Minecraft.
	 */
	public void render(Camera camera, float partialTicks) {
		rendered.clear();
		for (Particle particle : particles)
			particle.render(rendered.computeIfAbsent(particle.getRenderType(), type -> type.begin(Tesselator.getInstance(), textureManager)), camera, partialTicks);
	}

	public List<Particle> getParticles() { return particles; }
	public Map<ParticleRenderType, BufferBuilder> getRendered() { return rendered; }
}
