// Stand-in for Minecraft's BlockState: the single state of a plain block (every non-air block is a full cube).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock) {
	public boolean isAir() {
		return getBlock.properties.isAir;
	}

	public boolean blocksMotion() {
		return !isAir();
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return new VoxelShape(isAir());
	}
}
