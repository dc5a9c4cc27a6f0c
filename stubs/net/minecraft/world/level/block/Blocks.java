// Stand-in for Minecraft's Blocks: the vanilla blocks the flat world and the mod use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers only three blocks; Minecraft's Blocks registers every vanilla block.
 */
public class Blocks {
	public static final Block AIR = register("air", Properties.of().air());
	public static final Block STONE = register("stone", Properties.of());
	public static final Block GRASS_BLOCK = register("grass_block", Properties.of());

	private static Block register(String id, Properties properties) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), new Block(properties));
	}
}
