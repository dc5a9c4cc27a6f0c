/*
 * Registers one block, meteor_shard, built by MeteorShardBlock's constructor under the pennywise
 * namespace. MeteorShardBarrier looks this same block up by its id.
 */
package net.mcreator.pennywise.init;

import net.mcreator.pennywise.block.MeteorShardBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PennywiseModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("pennywise");
	public static final DeferredBlock<Block> METEOR_SHARD = REGISTRY.register("meteor_shard", MeteorShardBlock::new);
}
