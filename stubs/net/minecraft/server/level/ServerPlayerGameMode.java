// Stand-in for Minecraft's ServerPlayerGameMode: a player's game mode and block breaking.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Breaks a block by posting a break event, then setting air unless cancelled; unlike Minecraft's
 * survival breaking, no items drop.
 */
public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameMode = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameMode;
	}

	public void changeGameModeForPlayer(GameType type) {
		gameMode = type;
	}

	public boolean destroyBlock(BlockPos pos) {
		BlockState state = player.level().getBlockState(pos);
		return !NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.level(), pos, state, player)).isCanceled()
				&& player.level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}
}
