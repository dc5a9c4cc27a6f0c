/*
 * A plain block with a hardness and blast resistance of 3 and no custom behaviour.
 */
package net.mcreator.pennywise.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MeteorShardBlock extends Block {
	public MeteorShardBlock() {
		super(BlockBehaviour.Properties.of().strength(3f));
	}
}
