package net.mcreator.pennywise.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

public class PipeItem extends Item {
	public PipeItem() {
		// Every PipeItem shares these fixed properties, with 250 passed to m_41503_.
		super(new Item.Properties().m_41503_(250).m_41486_().m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public float m_8102_(ItemStack itemstack, BlockState blockstate) {
		return 0.5f;
	}
}
