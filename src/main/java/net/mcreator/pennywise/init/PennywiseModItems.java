/*
 * Registers the mod's items in the "pennywise" namespace through one deferred register: three
 * spawn eggs tied to entity holders, two standalone items, and a block item for the meteor shard
 * block. Each entry passes a factory lambda, so no item is built until the register fires.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.item.PennywisespawnItem;
import net.mcreator.pennywise.item.PipeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PennywiseModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("pennywise");
	/**
	 * The ints are the egg's two colours. The egg takes the DeferredHolder rather than the type so
	 * it can resolve it later.
	 */
	public static final DeferredItem<Item> PENNYWISE_SPAWN_EGG = REGISTRY.register("pennywise_spawn_egg",
			() -> new DeferredSpawnEggItem(PennywiseModEntities.PENNYWISE, -65536, -1, new Item.Properties()));
	public static final DeferredItem<Item> PENNYWISESPAWN = REGISTRY.register("pennywisespawn", () -> new PennywisespawnItem());
	public static final DeferredItem<Item> PIPE = REGISTRY.register("pipe", () -> new PipeItem());
	public static final DeferredItem<Item> BALLOON_SPAWN_EGG = REGISTRY.register("balloon_spawn_egg",
			() -> new DeferredSpawnEggItem(PennywiseModEntities.BALLOON, -3407872, -1, new Item.Properties()));
	public static final DeferredItem<Item> DEMON_BABY_SPAWN_EGG = REGISTRY.register("demon_baby_spawn_egg",
			() -> new DeferredSpawnEggItem(PennywiseModEntities.DEMON_BABY, -10079488, -16777216, new Item.Properties()));
	/**
	 * REGISTRY is declared above this field, so it is already initialized when this static
	 * initializer calls block.
	 */
	public static final DeferredItem<Item> METEOR_SHARD = block(PennywiseModBlocks.METEOR_SHARD);

	/**
	 * getId is read right away, while get stays inside the lambda, because the block itself only
	 * exists once block registration has run. The item takes the block's own path, so both share
	 * one name.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
