// Stand-in for NeoForge's BlockEvent: an event about a block, with the cancellable BreakEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
	/**
	 * Drops level, pos and state; NeoForge's getLevel, getPos and getState are missing.
	 */
	protected BlockEvent(Level level, BlockPos pos, BlockState state) {
	}

	public static class BreakEvent extends BlockEvent implements ICancellableEvent {
		private final Player player;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
			super(level, pos, state);
			this.player = player;
		}

		public Player getPlayer() {
			return player;
		}
	}
}
