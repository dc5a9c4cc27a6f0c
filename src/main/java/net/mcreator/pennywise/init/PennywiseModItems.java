package net.mcreator.pennywise.init;

import net.mcreator.pennywise.item.PennywisespawnItem;
import net.mcreator.pennywise.item.PipeItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PennywiseModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "pennywise_");
	/**
	 * The ints are the egg's two colours. The egg takes the RegistryObject rather than the type so
	 * it can resolve it later.
	 */
	public static final RegistryObject<Item> PENNYWISE_SPAWN_EGG = REGISTRY.register("pennywise_spawn_egg",
			() -> new ForgeSpawnEggItem(PennywiseModEntities.PENNYWISE, -65536, -1, new Item.Properties()));
	public static final RegistryObject<Item> PENNYWISESPAWN = REGISTRY.register("pennywisespawn", () -> new PennywisespawnItem());
	public static final RegistryObject<Item> PIPE = REGISTRY.register("pipe", () -> new PipeItem());
}
