// Stand-in for Minecraft's DataComponents: the item components the mod's items set (fire resistance is a Boolean here).
package net.minecraft.core.component;

import net.minecraft.world.item.Rarity;

public class DataComponents {
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>() {};
	public static final DataComponentType<Boolean> FIRE_RESISTANT = new DataComponentType<>() {};
	public static final DataComponentType<Rarity> RARITY = new DataComponentType<>() {};
}
