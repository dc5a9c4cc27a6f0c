package net.mcreator.pennywise.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

public class PipeItem extends Item {
	public PipeItem() {
		// Every PipeItem shares these fixed properties, with a durability of 250.
		super(new Item.Properties().durability(250).fireResistant().rarity(Rarity.UNCOMMON));
	}

	@Override
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return 0.5f;
	}
}
