// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab keys the mod fills, each with a registered tab.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = create("natural_blocks");
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = create("tools_and_utilities");
	public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = create("spawn_eggs");

	private static ResourceKey<CreativeModeTab> create(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, location, new CreativeModeTab());
		return ResourceKey.create(Registries.CREATIVE_MODE_TAB, location);
	}
}
