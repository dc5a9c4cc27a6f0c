// Stand-in for Minecraft's ItemStack: one item with its components.
package net.minecraft.world.item;

import net.minecraft.core.component.*;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;

	public ItemStack(ItemLike item) {
		this.item = item.asItem();
	}

	public boolean isEmpty() {
		return item == Items.AIR;
	}

	public Item getItem() {
		return item;
	}

	/**
	 * Reads the item's components only; Minecraft's stacks can carry their own changes to them.
	 */
	public boolean has(DataComponentType<?> type) {
		return item.components.containsKey(type);
	}

	public int getMaxDamage() {
		return (int) item.components.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public Rarity getRarity() {
		return (Rarity) item.components.getOrDefault(DataComponents.RARITY, Rarity.COMMON);
	}
}
