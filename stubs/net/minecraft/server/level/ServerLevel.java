// Stand-in for Minecraft's ServerLevel: the server's world, ticking its entities and recording sent particles.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public final List<SentParticles> sentParticles = new ArrayList<>();
	private final MinecraftServer server;

	public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public List<ServerPlayer> players() {
		return all(ServerPlayer.class, p -> true);
	}

	public Iterable<Entity> getAllEntities() {
		return entities;
	}

	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		// Day time always advances here; Minecraft checks the daylight cycle game rule.
		dayTime++;
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.isRemoved())
				entity.tick();
		entities.removeIf(Entity::isRemoved);
	}

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
		log(String.format("[particles] %s x%d at %.1f %.1f %.1f", BuiltInRegistries.PARTICLE_TYPE.getKey(type.getType()), count, x, y, z));
		// Counts all players; Minecraft counts only those near enough to receive the particles.
		return players().size();
	}
}
