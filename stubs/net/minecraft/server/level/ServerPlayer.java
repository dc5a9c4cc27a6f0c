// Stand-in for Minecraft's ServerPlayer: the server side of a connected player (game mode, connection, commands, beds).
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;

public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(null, this);
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	public void setGameMode(GameType type) {
		gameMode.changeGameModeForPlayer(type);
	}

	public CommandSourceStack createCommandSourceStack() {
		// Always permission level 4; Minecraft takes it from the operator list.
		return new CommandSourceStack(this, position(), serverLevel(), 4, getServer());
	}

	public boolean startSleepInBed(BlockPos pos) {
		CanPlayerSleepEvent event = new CanPlayerSleepEvent(this, pos);
		// Only daytime blocks sleep here; Minecraft also checks bed distance, obstruction and
		// nearby monsters.
		if (level().isDay())
			event.setProblem(BedSleepingProblem.NOT_POSSIBLE_NOW);
		if (NeoForge.EVENT_BUS.post(event).getProblem() != null)
			return false;
		startSleeping(pos);
		return true;
	}
}
