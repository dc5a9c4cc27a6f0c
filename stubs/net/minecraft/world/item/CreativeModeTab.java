// Stand-in for Minecraft's CreativeModeTab: a creative tab holding the stacks its build event accepted.
package net.minecraft.world.item;

import java.util.*;

public class CreativeModeTab {
	private final Collection<ItemStack> displayItems = new ArrayList<>();

	public Collection<ItemStack> getDisplayItems() {
		return displayItems;
	}
}
