// Stand-in for Minecraft's ClientLevel: client world reading the server's blocks and mirroring its entities.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	private final Minecraft minecraft;
	private final ServerLevel source;
	private Map<Integer, Entity> mirrored = new HashMap<>();

	public ClientLevel(Minecraft minecraft, ServerLevel source) {
		super(true);
		this.minecraft = minecraft;
		this.source = source;
	}

	public BlockState getBlockState(BlockPos pos) { return source.getBlockState(pos); }

	public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
		minecraft.particleEngine.createParticle(particle, x, y, z, xd, yd, zd);
	}

	/**
	 * Entities are copied directly from the server level each tick (position, rotation,
	 * invisibility and synced data), and ones gone from it are dropped, unlike Minecraft, where
	 * entity state reaches the client through network packets.
	 */
	public void tickEntities() {
		gameTime = source.getGameTime();
		dayTime = source.getDayTime();
		Map<Integer, Entity> previous = mirrored;
		mirrored = new HashMap<>();
		for (Entity server : source.getAllEntities()) {
			if (server instanceof Player || server.isRemoved())
				continue;
			Entity client = previous.remove(server.getId());
			if (client == null) {
				if ((client = server.getType().create(this)) == null)
					continue;
				client.setId(server.getId());
				addFreshEntity(client);
			}
			client.setPos(server.getX(), server.getY(), server.getZ());
			client.setYRot(server.getYRot());
			client.setXRot(server.getXRot());
			client.setInvisible(server.isInvisible());
			if (server instanceof LivingEntity from && client instanceof LivingEntity to) {
				to.yHeadRot = from.yHeadRot;
				to.yBodyRot = from.yBodyRot;
			}
			client.getEntityData().assignValues(server.getEntityData().getNonDefaultValues());
			mirrored.put(server.getId(), client);
		}
		entities.removeAll(previous.values());
		minecraft.player.tick();
		for (Entity entity : List.copyOf(mirrored.values()))
			entity.tick();
	}
}
