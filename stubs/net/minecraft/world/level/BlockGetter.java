// Stand-in for Minecraft's BlockGetter: block reads by position and block ray casts through full-cube blocks.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public interface BlockGetter {
	BlockState getBlockState(BlockPos pos);

	default BlockHitResult clip(ClipContext context) {
		Vec3 a = context.from, b = context.to;
		double[] p = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z}, next = new double[3], delta = new double[3];
		int[] v = new int[3], step = new int[3];
		int main = 0;
		for (int i = 0; i < 3; i++) {
			v[i] = Mth.floor(p[i]);
			step[i] = (int) Math.signum(d[i]);
			delta[i] = 1 / Math.abs(d[i]);
			next[i] = step[i] == 0 ? 2 : (step[i] > 0 ? v[i] + 1 - p[i] : p[i] - v[i]) * delta[i];
			if (Math.abs(d[i]) > Math.abs(d[main]))
				main = i;
		}
		int axis = main;
		for (double t = 0;; t = next[axis], v[axis] += step[axis], next[axis] += delta[axis]) {
			BlockPos pos = new BlockPos(v[0], v[1], v[2]);
			// Treats every non-air block as a full cube, whereas Minecraft's clip tests each
			// block's real shape and the context's block and fluid modes.
			if (getBlockState(pos).blocksMotion())
				return new BlockHitResult(a.add(d[0] * t, d[1] * t, d[2] * t), face(axis, step[axis]), pos, t == 0);
			axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[axis] > 1)
				return BlockHitResult.miss(b, face(main, step[main]), BlockPos.containing(b.x, b.y, b.z));
		}
	}

	private static Direction face(int axis, int step) {
		return new Direction[] {Direction.EAST, Direction.WEST, Direction.UP, Direction.DOWN, Direction.SOUTH, Direction.NORTH}[axis * 2 + (step > 0 ? 1 : 0)];
	}
}
