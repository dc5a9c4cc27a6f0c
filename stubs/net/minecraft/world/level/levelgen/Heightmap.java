// Stand-in for Minecraft's Heightmap: the kinds of column top (every non-air block blocks motion here).
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types {
		MOTION_BLOCKING_NO_LEAVES
	}
}
