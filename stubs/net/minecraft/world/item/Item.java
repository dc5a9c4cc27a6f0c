// Stand-in for Minecraft's Item: an item type with its data components and use hooks.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final Map<DataComponentType<?>, Object> components;

	public Item(Item.Properties properties) {
		components = properties.components;
	}

	public Item asItem() {
		return this;
	}

	public float getDestroySpeed(ItemStack stack, BlockState state) {
		return 1.0F;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new HashMap<>();

		private Properties set(DataComponentType<?> type, Object value) {
			components.put(type, value);
			return this;
		}

		/**
		 * Sets only the max damage; Minecraft's also sets a damage of 0 and a stack size of 1.
		 */
		public Properties durability(int damage) {
			return set(DataComponents.MAX_DAMAGE, damage);
		}

		public Properties fireResistant() {
			return set(DataComponents.FIRE_RESISTANT, true);
		}

		public Properties rarity(Rarity rarity) {
			return set(DataComponents.RARITY, rarity);
		}
	}
}
